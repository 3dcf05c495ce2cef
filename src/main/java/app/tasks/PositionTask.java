package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment;

/**
 * A deferred refresh of one list row, posted to the list's queue. kind 1: the contacts tab's ad
 * slot at position changed (its ad loaded), so that row is bound again.
 */
public final class PositionTask implements Runnable {
    public final Object target;
    public final int position;
    public final int kind;

    public PositionTask(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                final ContactsFragment fragment = (ContactsFragment) target;
                RecyclerView.Adapter adapter = fragment.adapter;
                // With no adapter (the view is gone) nothing is refreshed.
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown position task " + kind);
        }
    }
}
