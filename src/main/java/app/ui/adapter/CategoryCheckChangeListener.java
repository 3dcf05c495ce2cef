/*
 * Forwards user toggles of a category image checkbox to the adapter's event listener as a
 * CheckedChangedEvent carrying the holder's current position.
 */
package app.ui.adapter;

import android.widget.CompoundButton;

public final class CategoryCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CategoryImageAdapter owner;
    public final CategoryImageAdapter.CategoryImageViewHolder holder;

    public CategoryCheckChangeListener(final CategoryImageAdapter adapter, final CategoryImageAdapter.CategoryImageViewHolder holder) {
        this.owner = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        final CategoryImageAdapter adapter = this.owner;
        final CategoryImageAdapter.CategoryImageViewHolder holder = this.holder;
        // isPressed is false when the change comes from code, such as setChecked during
        // onBindViewHolder, so only touch toggles produce an event.
        if (!compoundButton.isPressed()) {
            return;
        }
        adapter.eventListener.onEvent(new CategoryImageAdapter.CategoryEvent.CheckedChangedEvent(holder.getBindingAdapterPosition()));
    }
}
