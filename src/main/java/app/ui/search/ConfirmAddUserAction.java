package app.ui.search;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

/**
 * Positive action of the user obretia dialog. It dismisses the dialog first, then starts
 * AllowPermanentCoroutine for the captured user.
 */
public final class ConfirmAddUserAction extends jj.i_2 implements ij.l_2 {
    public final SearchObretiaFragment fragment;
    public final Userctunes userctunes;

    public ConfirmAddUserAction(SearchObretiaFragment parent, Userctunes userctunes) {
        super(1);

        this.fragment = parent;
        this.userctunes = userctunes;
    }

    @Override
    public Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        g6.b_2.i(dialogInterface, "it");
        dialogInterface.dismiss();

        // getViewLifecycleOwner throws if the fragment has no view when the button is tapped.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        g6.b_2.h(viewLifecycleOwner, "viewLifecycleOwner");
        b0.a_2.b(g.d_2.c(viewLifecycleOwner), null, 0, new AllowPermanentCoroutine(this.userctunes, this.fragment, null), 3, null);
        return yi.n_2.a;
    }
}
