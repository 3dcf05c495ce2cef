package app.ui.search;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

/**
 * Confirm action for blocking. It dismisses the dialog first, then starts BlockUserCoroutine with
 * the user's id and name.
 */
public final class BlockUserConfirmAction extends jj.i_2 implements ij.l_2 {
    public final SearchObretiaFragment fragment;
    public final String userId;
    public final String userName;

    public BlockUserConfirmAction(SearchObretiaFragment searchObretiaFragment, String userId, String userName) {
        super(1);

        this.fragment = searchObretiaFragment;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        g6.b_2.i(dialogInterface, "it");
        dialogInterface.dismiss();


        // getViewLifecycleOwner throws if the fragment's view is gone when the button is tapped.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        g6.b_2.h(viewLifecycleOwner, "viewLifecycleOwner");
        b0.a_2.b(g.d_2.c(viewLifecycleOwner), null, 0, new BlockUserCoroutine(this.fragment, this.userId, this.userName, null), 3, null);
        return yi.n_2.a;
    }
}
