/*
 * When the copied-number dialog closes, by any route, this listener clears Home's pendingSetup
 * flag and writes the number under the LAST_COPIED_ITEM key of the activity's settings
 * preferences.
 */
package app.home;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import biz.obretia.fenvelor.ui.activities.Home;

import java.util.Objects;

import prefs.ThemeSettings;
import kotlin.jvm.internal.Intrinsics;

// stores the copied number as the last copied item when its dialog closes
public final class CopyNumberDismissListener implements DialogInterface.OnDismissListener {

    public final Home home;
    public final String phoneNumber;

    public CopyNumberDismissListener(Home home, String phoneNumber) {
        this.home = home;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final Home activity = this.home;
        final String phoneNumber = this.phoneNumber;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(phoneNumber, "$phoneNumber");
        // The flag is cleared first, so it is reset even if getting the settings or the editor
        // below throws.
        activity.pendingSetup = false;

        ThemeSettings settings = activity.getSettings();
        Objects.requireNonNull(settings);
        SharedPreferences sharedPreferences = settings.inner;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "inner");
        // apply() writes asynchronously: later reads of the same preferences see the number at
        // once, but it reaches disk later.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("LAST_COPIED_ITEM", phoneNumber);
        editor.apply();
        editor.apply();
    }
}
