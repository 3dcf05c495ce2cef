/*
 * Shows a list of strings in a RecyclerView. Each string is either an image source, which Glide
 * loads into a category tile, or the literal "CAT_ADD", which becomes an "add video" tile.
 * getItemViewType picks the layout from the string. onCreateViewHolder inflates the matching
 * binding and wires a click that passes a string and a position to onClick. onBindViewHolder then
 * fills the views. The list field is public and non-final, and CategoryDiffCallback2 reads it as
 * the old list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.databinding.ItemAddVideoBinding;
import biz.obretia.fenvelor.databinding.ItemVideoCatBinding;

import app.prefs.AppUtils;

import com.bumptech.glide.RequestManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view-type ids only need to differ from each other, because getItemViewType and
     * onCreateViewHolder only compare them for equality.
     */
    private static final int VIEW_TYPE_ADD = 1274569848;
    private static final int VIEW_TYPE_CATEGORY = 702009566;

    public final Context context;
    public List<String> list;
    public final RequestManager requestManager;
    /**
     * Receives the clicked item's string and its adapter position; for the add tile the string is
     * always "CAT_ADD".
     */
    public final Function2<String, Integer, Unit> onClick;

    @SuppressWarnings("unchecked")
    public CategoryAdapter2(Context context, List<String> list, RequestManager requestManager,
            Function2<? super String, ? super Integer, Unit> onClick) {
        this.context = context;
        this.list = list;
        this.requestManager = requestManager;
        this.onClick = (Function2<String, Integer, Unit>) onClick;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only an exact, case-sensitive match with "CAT_ADD" gets the add layout; every other
        // string is treated as an image source.
        if (list.get(position).equals("CAT_ADD")) return VIEW_TYPE_ADD;
        else return VIEW_TYPE_CATEGORY;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String cat = list.get(holder.getBindingAdapterPosition());
        if (holder instanceof CategoryViewHolder) {
            ItemVideoCatBinding binding = ((CategoryViewHolder) holder).binding;
            AppUtils.show(binding.playBtn);
            // The category string itself is handed to Glide's load(String), so it has to be
            // something Glide can resolve as a URI or path.
            requestManager.load(cat).into(binding.image);
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).binding.text.setText(context.getString(R.string.add_video));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ADD) {
            ItemAddVideoBinding itemBinding = ItemAddVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            AddViewHolder holder = new AddViewHolder(itemBinding);
            // The add tile reports the constant "CAT_ADD" rather than reading the list, since its
            // row carries no other data.
            holder.itemView.setOnClickListener(v ->
                    onClick.invoke("CAT_ADD", holder.getBindingAdapterPosition()));
            return holder;
        }

        ItemVideoCatBinding itemBinding = ItemVideoCatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(itemBinding);
        holder.itemView.setOnClickListener(v -> {
            // A holder that is being removed or is not yet laid out reports NO_POSITION (-1);
            // returning here avoids list.get(-1) throwing IndexOutOfBoundsException.
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            onClick.invoke(list.get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition());
        });
        return holder;
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ItemVideoCatBinding binding;

        public CategoryViewHolder(ItemVideoCatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class AddViewHolder extends RecyclerView.ViewHolder {
        public final ItemAddVideoBinding binding;

        public AddViewHolder(ItemAddVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
