package app.ui.search;

import androidx.appcompat.app.AlertController;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;

/**
 * Builds a confirmation dialog for a user's obretia: a title, a message, a confirm button that runs
 * ConfirmAddUserAction, and a cancel button.
 */
public final class UserObretiaActionDialog extends jj.i_2 implements ij.l_2 {
    /**
     * message and btnText are holders. Their values are read when invoke runs, not when this
     * object is built.
     */
    public final jj.q_2<String> btnText;
    public final SearchObretiaFragment fragment;
    public final jj.q_2<String> message;
    public final String title;
    public final Userctunes userctunes;

    public UserObretiaActionDialog(String title, jj.q_2<String> message, jj.q_2<String> btnText, SearchObretiaFragment parent, Userctunes userctunes) {
        super(1);

        this.title = title;
        this.message = message;
        this.btnText = btnText;
        this.fragment = parent;
        this.userctunes = userctunes;
    }

    @Override
    public Object invoke(Object obj) {
        oc.b_2 alertDialog = (oc.b_2) obj;
        g6.b_2.i(alertDialog, "$this$alertDialog");

        alertDialog.k(this.title);
        alertDialog.a.f = this.message.a;
        String msgBtn = this.btnText.a;
        // The confirm action receives the same fragment and user that were passed to this builder.
        ConfirmAddUserAction plugin = new ConfirmAddUserAction(this.fragment, this.userctunes);
        g6.b_2.i(msgBtn, "text");

        DialogPositiveListener positiveListener = new DialogPositiveListener(plugin);
        AlertController.AlertParams params = alertDialog.a;
        params.i = msgBtn;

        params.j = positiveListener;
        String string = this.fragment.getString(R.string.cancel);
        g6.b_2.h(string, "getString(R.string.cancel)");

        ij.l_2 handleClick = DismissCancelAction.INSTANCE;
        g6.b_2.i(handleClick, "handleClick");



        DialogNegativeListener plugin2 = new DialogNegativeListener(handleClick);
        AlertController.AlertParams cancelParams = alertDialog.a;
        cancelParams.g = string;
        cancelParams.h = plugin2;

        return yi.n_2.a;
    }
}
