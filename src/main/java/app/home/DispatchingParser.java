/*
 * Implements several library callback interfaces with one class, and the kind field picks the
 * branch wherever the behaviour differs. The JSON reader builds a filename and contents record.
 * apply either turns database cursor rows into events (kind 1), reads a single long (kind 2) or
 * serializes a message to bytes (any other kind). The remaining methods build extractor arrays or
 * bundle-backed objects, or return fixed results. The preset instances are shared statics, and
 * because kind is final each one keeps its behaviour.
 */
package app.home;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import biz.obretia.fenvelor.ui.activities.Home;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import w9.f1_2;
import w9.t1;

// Shared implementation of several library callbacks; kind selects the behaviour where they differ.
public final class DispatchingParser implements kd.f_2, s9.s_2.b_2, w9.g_2.a_2, aa.k_2.b_2, ba.l_2, ge.a_2.a_3, i9.e_2, SuccessContinuation {

    /**
     * Shared instances: apply gives kinds 1 and 2 their own branches and treats every other kind,
     * including 0 and 4 to 10, as the serializer.
     */
    public static final DispatchingParser kindZero = new DispatchingParser(0);
    public static final DispatchingParser kindOne = new DispatchingParser(1);
    public static final DispatchingParser kindTwo = new DispatchingParser(2);
    public static final DispatchingParser kindFour = new DispatchingParser(4);
    public static final DispatchingParser kindFive = new DispatchingParser(5);
    public static final DispatchingParser kindSeven = new DispatchingParser(7);
    public static final DispatchingParser kindEight = new DispatchingParser(8);
    public static final DispatchingParser kindNine = new DispatchingParser(9);
    public static final DispatchingParser kindTen = new DispatchingParser(10);

    public final int kind;

    public DispatchingParser(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one JSON object and keeps only the filename and contents keys. Every other key is
     * skipped, so extra fields do no harm.
     */
    @Override
    public Object a(JsonReader reader) throws IOException {
        final qe.a_2 encoder = ge.a_2.a;
        String filename = null;
        byte[] contents = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            Objects.requireNonNull(nextName);
            if (nextName.equals("filename")) {
                filename = reader.nextString();
                Objects.requireNonNull(filename, "Null filename");
            } else if (nextName.equals("contents")) {
                // Contents is Base64 text with no line wraps; malformed Base64 makes the decoder
                // throw IllegalArgumentException.
                contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                Objects.requireNonNull(contents, "Null contents");
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // If filename is missing, str starts as " filename". If contents is missing, str and "
        // contents" go to d_2.a. Any non-empty result throws below, so a record is only built when
        // both keys were present.
        String str = filename == null ? " filename" : "";
        if (contents == null) {
            str = androidx.datastore.preferences.protobuf.d_2.a(str, " contents");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException(androidx.datastore.preferences.protobuf.d_2.a("Missing required properties:", str));
        }
        return new fe.f_2(filename, contents, null);
    }

    @Override
    public Object apply(Object obj) {
        long value;
        switch (kind) {
            case 1:
                Cursor cursor = (Cursor) obj;
                final i9.b_2 ignored = s9.s_2.f;
                // Each cursor row becomes one built event: column 1 is a string, column 2 an int
                // passed through v9.a_2.b, and column 3 an optional Base64 payload. An empty
                // cursor returns an empty list.
                final ArrayList storedEvents = new ArrayList();
                while (cursor.moveToNext()) {
                    final l9.q_2.a_2 builder = l9.q_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(v9.a_2.b(cursor.getInt(2)));
                    String string = cursor.getString(3);

                    // A NULL column 3 leaves the payload null instead of decoding it.
                    byte[] payload = string == null ? null : Base64.decode(string, Base64.DEFAULT);
                    final l9.i_2.b_2 baseBuilder = (l9.i_2.b_2) builder;
                    baseBuilder.b = payload;
                    storedEvents.add(baseBuilder.a());
                }
                return storedEvents;
            case 2:
                Cursor cursor3 = (Cursor) obj;
                i9.b_2 ignored2 = s9.s_2.f;
                // Only the first row is read. With no rows the result is null rather than a
                // number; otherwise column 0 is returned boxed as a Long.
                if (!cursor3.moveToNext()) {
                    return null;
                }
                value = cursor3.getLong(0);
                return value;
            default:
                tf.i_2 message;
                message = (tf.i_2) obj;
                Objects.requireNonNull(message);
                try {
                    // The array is sized exactly to the message's reported size; for example, a
                    // 12-byte message gets a 12-byte array and the writer covers offsets 0 to 12.
                    final int serializedSize = message.getSerializedSize();
                    final byte[] array = new byte[serializedSize];
                    Logger logger = gg.h_2.b;
                    gg.h_2.b_2 byteWriter = new gg.h_2.b_2(array, 0, serializedSize);

                    message.e(byteWriter);
                    // After writing, a non-zero g0 is treated as the message having written less
                    // than its reported size, and the call fails.
                    if (byteWriter.g0() != 0) {
                        StringBuilder sb2 = new StringBuilder("Did not write as much data as expected.");
                        throw new IllegalStateException(sb2.toString());
                    }
                    return array;
                } catch (final IOException e) {
                    // The checked IOException is rethrown unchecked, with a message from message.k
                    // naming the target type.
                    throw new RuntimeException(message.k("byte array"), e);
                }
        }
    }

    /**
     * Each call returns a new one-element array: kind 6 gets ga.e_2(0) and every other kind gets
     * ja.c_2.
     */
    public ba.h_2[] b() {
        switch (kind) {
            case 6:
                return new ba.h_2[]{new ga.e_2(0)};
            default:
                return new ba.h_2[]{new ja.c_2()};
        }
    }

    @Override
    public w9.g_2 c(Bundle bundle) {
        switch (kind) {
            case 3:
                // Both floats default to 1.0f when their keys are absent from the bundle.
                float pitch = bundle.getFloat(f1_2.a(0), 1.0f);
                float speed = bundle.getFloat(f1_2.a(1), 1.0f);
                return new f1_2(pitch, speed);
            default:
                String key = t1.a(0);
                // A missing key yields -1, so the value passed to vb.a_2.a is then false; only a
                // stored 3 passes true.
                int anInt = bundle.getInt(key, -1);

                vb.a_2.a(anInt == 3);
                String key2 = t1.a(1);
                int hasSoftKeys = bundle.getBoolean(key2, false) ? 1 : 0;
                // The third key is read only when the second key's boolean is true; otherwise the
                // no-argument t1 constructor is used.
                return hasSoftKeys != 0 ? new t1(bundle.getBoolean(t1.a(2), false)) : new t1();
        }
    }

    @Override
    public ba.h_2[] e(Uri uri, Map map) {
        // Both branches delegate to b(), so uri and map never affect the result.
        switch (kind) {
            case 6:
                return b();
            default:
                return b();
        }
    }

    @Override
    public Task then(Object _task) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) _task;
        // The response is not read; the continuation always gives an already-completed task with a
        // null result.
        return Tasks.forResult(null);
    }

    @Override
    public void onConsentFormLoadFailure(kd.e_2 it) {
        int DEFAULT_REQUEST_CODE = Home.DEFAULT_REQUEST_CODE;
    }

    @Override
    public void release() {
        int defaultIndex = aa.l_2.a;
    }
}
