/*
 * Zero-argument callback that forwards to the SetForContact screen's inviteFriends, so that action
 * can be passed wherever a Kotlin Function0 is expected.
 */
package app.activity.coroutines;

import biz.obretia.fenvelor.ui.activities.configure.SetForContact;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class InviteFriendsAction extends Lambda implements Function0 {
    public final SetForContact contactScreen;

    public InviteFriendsAction(SetForContact setForContact) {
        super(0);
        this.contactScreen = setForContact;
    }

    @Override
    public Object invoke() {
        this.contactScreen.inviteFriends();
        // Returns Unit because Function0 callers expect a value.
        return Unit.INSTANCE;
    }
}
