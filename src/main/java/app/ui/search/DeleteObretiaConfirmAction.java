package app.ui.search;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

/**
 * Confirm action for deletion. It dismisses the dialog first, then starts DeleteObretiaCoroutine
 * for the captured obretia.
 */
public final class DeleteObretiaConfirmAction extends jj.i_2 implements ij.l_2 {
    public final SearchObretiaFragment fragment;
    public final Obretia obretia;

    public DeleteObretiaConfirmAction(SearchObretiaFragment fragment, Obretia obretia) {
        super(1);
        this.fragment = fragment;
        this.obretia = obretia;
    }

    @Override
    public Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        g6.b_2.i(dialogInterface, "it");
        dialogInterface.dismiss();
        // This throws if the fragment's view is gone by the time the button is tapped.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        g6.b_2.h(viewLifecycleOwner, "viewLifecycleOwner");
        b0.a_2.b(g.d_2.c(viewLifecycleOwner), null, 0, new DeleteObretiaCoroutine(this.fragment, this.obretia, null), 3, null);
        return yi.n_2.a;
    }
}
