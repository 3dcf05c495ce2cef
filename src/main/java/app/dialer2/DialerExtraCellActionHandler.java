/*
 * One-argument callback for an extra cell chosen in the dialer, where the cell's type string picks
 * the action. The four handled types add the number to a contact, send it a message, call it, or
 * create a new contact with it. Each uses the fragment's current dialed text and is skipped when
 * the fragment has no activity. A null or unknown type does nothing, and the result is always
 * Unit.
 */
package app.dialer2;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import app.contacts.CallDisplayUtils;
import app.prefs.AppUtils;
import biz.obretia.fenvelor.data.othermodel.ExtraCell;
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;

public final class DialerExtraCellActionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DialerFragment fragment;

    public DialerExtraCellActionHandler(DialerFragment fragment) {
        // Arity 1: invoke takes only the cell.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object extraCell) {
        ExtraCell extraCell2 = (ExtraCell) extraCell;
        Intrinsics.checkNotNullParameter(extraCell2, "extraCell");
        String type = extraCell2.getType();
        // The null test comes first because a switch on a null string would throw
        // NullPointerException.
        if (type != null) {
            switch (type) {
                case "add_to_contact":
                    {
                        FragmentActivity activity = this.fragment.getActivity();
                        if (activity == null) {
                            // Without an activity there is nothing to start from, so the case ends
                            // early; the same guard repeats in each case.
                            break;
                        }
                        DialerFragment this$0 = this.fragment;
                        int i = DialerFragment.FLAGS;
                        // An empty string goes in the second argument and the dialed text in the
                        // third; create_contact uses the same pattern.
                        AppUtils.addToContact(activity, "", this$0.getDialedText());
                        break;
                    }
                case "send_message":
                    {
                        FragmentActivity activity = this.fragment.getActivity();
                        if (activity == null) {
                            break;
                        }
                        DialerFragment this$0 = this.fragment;
                        int i = DialerFragment.FLAGS;
                        AppUtils.sendMessage(activity, this$0.getDialedText());
                        break;
                    }
                case "call_now":
                    {
                        FragmentActivity activity = this.fragment.getActivity();
                        if (activity == null) {
                            break;
                        }
                        DialerFragment this$0 = this.fragment;
                        int i = DialerFragment.FLAGS;
                        // Dials whatever getDialedText returns; this method does no trimming or
                        // empty check of its own.
                        CallDisplayUtils.callNumber(activity, this$0.getDialedText());
                        break;
                    }
                case "create_contact":
                    {
                        FragmentActivity activity = this.fragment.getActivity();
                        if (activity == null) {
                            break;
                        }
                        DialerFragment this$0 = this.fragment;
                        int i = DialerFragment.FLAGS;
                        AppUtils.createContact(activity, "", this$0.getDialedText());
                        break;
                    }
                // Unknown types end here silently.
                default:
                    break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
