package app.ui.adapter;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.data.response.sync.Obretia;

/**
 * Switch listener for one ObretiaAdapter row. It forwards that row's userctunes value in a
 * SwitchEvent.
 */
public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final ObretiaAdapter adapter;
    public final ObretiaAdapter.ObretiaViewHolder callback;

    public CheckedChangeListener2(ObretiaAdapter adapter, ObretiaAdapter.ObretiaViewHolder callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only react to changes made by the user, not programmatic ones
        if (compoundButton.isPressed()) {
            if (callback.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            ObretiaAdapter.AdapterEventListener eventListener = adapter.eventListener;
            if (eventListener != null) {
                eventListener.onEvent(new ObretiaAdapter.AdapterEvent.SwitchEvent(
                        ((Obretia) adapter.items.get(callback.getBindingAdapterPosition())).getUserctunes()));
            }
        }
    }

}
