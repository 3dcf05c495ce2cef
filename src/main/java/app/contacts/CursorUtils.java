/*
 * Cursor helpers that read a column by index or by name. The string readers turn a null cell into
 * an empty string, so callers never receive null.
 */
package app.contacts;

import android.annotation.SuppressLint;
import android.database.Cursor;

public final class CursorUtils {
    @SuppressLint({"Range"})
    public static final int getIntByName(Cursor $this$getIntByName, String name) {
        // getColumnIndex gives -1 for a missing column, which is why the Range lint warning is
        // suppressed.
        return $this$getIntByName.getInt($this$getIntByName.getColumnIndex(name));
    }

    public static final String getStringByIndex(Cursor $this$getStringByIndex, int i) {
        String string = $this$getStringByIndex.getString(i);
        return string == null ? "" : string;
    }

    @SuppressLint({"Range"})
    public static final String getStringByName(Cursor $this$getStringByName, String name) {
        String string = $this$getStringByName.getString($this$getStringByName.getColumnIndex(name));
        return string == null ? "" : string;
    }
}
