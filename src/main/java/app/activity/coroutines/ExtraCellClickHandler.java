/*
 * Dispatches a click on an ExtraCell by its type string. "cell_invite" calls the screen's
 * inviteFriends, "cell_contacts_help" shows the contacts help, and any other type does nothing.
 */
package app.activity.coroutines;

import biz.obretia.fenvelor.data.othermodel.ExtraCell;
import biz.obretia.fenvelor.ui.activities.configure.SetForContact;
import app.prefs.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ExtraCellClickHandler extends Lambda implements Function1 {
    public final SetForContact contactScreen;

    public ExtraCellClickHandler(SetForContact setForContact) {
        super(1);
        this.contactScreen = setForContact;
    }

    @Override
    public Object invoke(Object obj) {
        ExtraCell extraCell2 = (ExtraCell) obj;
        Intrinsics.checkNotNullParameter(extraCell2, "it");
        // areEqual is null-safe, so a cell with a null type fails both checks and is ignored.
        if (Intrinsics.areEqual(extraCell2.getType(), "cell_invite")) {
            this.contactScreen.inviteFriends();
        } else if (Intrinsics.areEqual(extraCell2.getType(), "cell_contacts_help")) {
            AppUtils.showContactsHelp(this.contactScreen);
        }
        return Unit.INSTANCE;
    }
}
