package home;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;

import app.prefs.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Fills the alert dialog that Home shows when the permission sheet cannot be shown: the same title,
 * message and button as the sheet. The allow button asks again, or, when a permission was denied
 * for good, closes the app and opens its settings screen; the close button closes the app.
 */
public final class PermissionDialogSetup {

    public final String title;
    public final ObjectRef<String> message;
    public final ObjectRef<String> button;
    public final Home home;
    public final boolean openSettings;

    public PermissionDialogSetup(String title, ObjectRef<String> message, ObjectRef<String> button, Home home, boolean openSettings) {
        this.title = title;
        this.message = message;
        this.button = button;
        this.home = home;
        this.openSettings = openSettings;
    }

    public void invoke(MaterialAlertDialogBuilder builder) {
        builder.setTitle(title);
        builder.setMessage(message.element);
        builder.setPositiveButton(button.element, (dialog, which) -> {
            dialog.dismiss();
            if (openSettings) {
                home.finishAffinity();
                AppUtils.openAppSettings(home);
            } else {
                home.requestPermissions();
            }
        });
        builder.setNegativeButton(home.getString(R.string.close_obretia), (dialog, which) -> {
            dialog.dismiss();
            home.finishAffinity();
        });
    }
}
