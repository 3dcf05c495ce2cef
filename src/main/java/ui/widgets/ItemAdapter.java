/*
 * RecyclerView adapter base that casts itself to AdapterState for its data, holder factory and
 * selection. The row count comes from ItemKind.count and each row's item from
 * ItemKind.Companion.fromPosition. Rows are bound only through the payload overload, which does a
 * full bind when there are no payloads and always refreshes the selected state.
 */
package ui.widgets;

import app.ui.common.AccentViewHolder;
import app.ui.common.AdapterState;
import app.ui.common.ItemKind;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

/**
 * Base adapter that hands a listener of type [L] to its items.
 */
public abstract class ItemAdapter<T, L, VH extends ItemViewHolder<T, L>>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Listener passed to every bound item
     */
    public final L listener;

    public ItemAdapter(@Nullable L listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // items must be non-null or this throws, though the count comes from ItemKind, not from
        // items.
        Objects.requireNonNull(((AdapterState) this).items);
        ItemKind.Companion kindFactory = ItemKind.Companion;
        return ItemKind.count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ItemViewHolder) holder, "holder");
        // RecyclerView binds through the payload overload below, which replaces the default that
        // would forward here, so the list does not reach this method.
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        ItemViewHolder.ViewHolderFactory<AccentViewHolder> holderFactory = ((AdapterState) this).holderFactory;
        Context context = parent.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // viewType is ignored and the factory gets only the context, so every row is built by the
        // same factory.
        return (ItemViewHolder<ItemKind, AdapterState.Listener>) holderFactory.create(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemHolder, "viewHolder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payloads, "payload");
        AdapterState state = (AdapterState) this;
        Objects.requireNonNull(state.items);
        ItemKind item = ItemKind.Companion.fromPosition(position);
        L currentListener = listener;
        AccentViewHolder accentHolder = (AccentViewHolder) itemHolder;
        AdapterState.Listener itemListener = (AdapterState.Listener) currentListener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemListener, "listener");
        // A full bind only happens without payloads; the selection state is refreshed always.
        if (payloads.isEmpty()) {
            accentHolder.bind(item, itemListener);
        }
        // areEqual accepts null, so a null selectedItem leaves every row unselected.
        accentHolder.setSelected(kotlin.jvm.internal.Intrinsics.areEqual(item, state.selectedItem));
    }
}
