/*
 * Turns a tapped troubleshooting entry into its fix, chosen by the entry's type string. The
 * options are the system write-settings page, the overlay-permission page, a permission settings
 * screen opened by AppUtils, or a request for the default dialer role. Types that match none of
 * these do nothing.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.data.othermodel.TroubleshootData;
import biz.obretia.fenvelor.ui.fragment.leftmenu.TroubleshootFragment;

import app.contacts.CallDisplayUtils;
import app.prefs.AppUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class TroubleshootActionHandler extends Lambda<Unit> implements Function1<TroubleshootData, Unit> {

    public final TroubleshootFragment fragment;

    public TroubleshootActionHandler(TroubleshootFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(TroubleshootData troubleshootData) {
        Intrinsics.checkNotNullParameter(troubleshootData, "it");
        TroubleshootFragment fragment = this.fragment;
        String type = troubleshootData.getType();
        // The switch is on String.hashCode, and each case rechecks with equals because different
        // strings can share a hash. A hash match with a different string falls through to break.
        switch (type.hashCode()) {
            case -1771846493:
                if (type.equals("WRITE_SETTINGS")) {
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    // Only this branch catches failures from startActivity: if no activity handles
                    // the intent, the stack trace is printed and the tap has no effect. The
                    // overlay branch has no such guard.
                    try {
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        // The data URI is "package:" followed by this app's package name, so the
                        // settings page opens for this app.
                        intent.setData(Uri.parse(Intrinsics.stringPlus("package:", requireContext.getPackageName())));
                        requireContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                break;
            case 529256881:
                if (type.equals("DRAW_OVER_OTHER_APPS")) {
                    Context requireContext2 = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    requireContext2.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse(Intrinsics.stringPlus("package:", requireContext2.getPackageName()))));
                    break;
                }
                break;
            case 1125737928:
                if (type.equals("MI_DEVICE_EXTRA_PER")) {
                    Context requireContext3 = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                    AppUtils.openPermissionSettings(requireContext3);
                    break;
                }
                break;
            case -591344948:
                if (type.equals("OBRETIA_NOT_SHOWN")) {
                    // getActivity returns null when the fragment is detached, and in that case no
                    // dialer-role request is made.
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        CallDisplayUtils.requestDialerRole(activity, 101);
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
