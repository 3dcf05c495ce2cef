/*
 * Media scanner completion callback shared through one static instance. It builds log messages
 * from the scanned path and the resulting URI and null-checks them.
 */
package app.dialogs;

import android.media.MediaScannerConnection;
import android.net.Uri;

import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;

import app.prefs.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppLogger;

public final class ScanCompletedLogger implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Stateless, so a single shared instance serves every scan.
     */
    public static final ScanCompletedLogger instance = new ScanCompletedLogger();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i2 = ActAudioTrimmer.REQUEST_CODE;
        String message = Intrinsics.stringPlus("ExternalStorage Scanned ", str);
        AppLogger logger = AppUtils.logger;
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("ExternalStorage ", uri), "message");
    }
}
