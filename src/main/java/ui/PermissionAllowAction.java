/*
 * Positive-button callback for a permission dialog: a flag fixed at construction decides whether
 * FirebaseLog opens the app settings or requests the permission described by the stored
 * MessageType.
 */
package ui;

import android.content.DialogInterface;

import app.prediction.FirebaseLog;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.MessageType;
import kotlin.Unit;

public final class PermissionAllowAction extends Lambda implements Function1 {
    public final boolean enabled;
    public final MySettingsFragment fragment;
    public final MessageType request;

    public PermissionAllowAction(boolean z, MySettingsFragment mySettingsFragment, MessageType messageType) {
        super(1);
        this.enabled = z;
        this.fragment = mySettingsFragment;
        this.request = messageType;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Only checks that the argument is non-null; unlike the dismiss callbacks, this one never
        // dismisses the dialog.
        Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
        // When enabled is true the settings screen opens and request goes unused; when false,
        // request is passed on with the fragment.
        if (this.enabled) {
            MySettingsFragment mySettingsFragment = this.fragment;
            FirebaseLog.openFragmentAppSettings(mySettingsFragment);
        } else {
            FirebaseLog.requestPermission(this.fragment, this.request);
        }
        return Unit.INSTANCE;
    }
}
