/*
 * Shows a grid of media paths as rounded thumbnails with an optional selection checkbox, and
 * reports long presses and checkbox toggles to a CategoryEventListener. onCreateViewHolder wires
 * the listeners once per holder, and they read the holder's position when fired, so a recycled
 * holder reports its current row. selectionMode and selectedPositions are read only during
 * binding, so a change to either shows only once rows are rebound.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppUtils;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.startup.StartupClickListener;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CategoryImageAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Each string is a media path; it is trimmed and passed through AppUtils.resolveMediaPath
     * before use.
     */
    public List<String> categories;


    public boolean selectionMode;

    /**
     * Keys are adapter positions; a position absent from the array binds as unchecked.
     */
    public final SparseBooleanArray selectedPositions;

    public final CategoryEventListener eventListener;

    public CategoryImageAdapter(Context context, List<String> list, CategoryEventListener eventListener) {
        this.context = context;
        this.categories = list;
        this.eventListener = eventListener;
        selectedPositions = new SparseBooleanArray();

    }

    /**
     * Counts the entries in selectedPositions, so it equals the number of checked items only while
     * deselected positions are removed rather than stored as false.
     */
    public final int getSelectedCount() {
        return selectedPositions.size();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryImageViewHolder holder = (CategoryImageViewHolder) viewHolder;
        // The play overlay shows only when AppUtils.isVideoUrl accepts the resolved path.
        AppUtils.setVisible(holder.playButton, AppUtils.isVideoUrl(AppUtils.resolveMediaPath(kotlin.text.StringsKt.trim((CharSequence) categories.get(holder.getBindingAdapterPosition())).toString())));

        AppUtils.setVisible(holder.checkContainer, selectionMode);
        // setChecked here also fires CategoryCheckChangeListener, which ignores the change because
        // the box is not pressed.
        holder.checkBox.setChecked(selectedPositions.get(position, false));

        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped thumbnail;
        // the radius comes from R.integer.corner_radius.
        com.bumptech.glide.Glide.with(context)
                .load(AppUtils.resolveMediaPath(kotlin.text.StringsKt.trim((CharSequence) categories.get(holder.getBindingAdapterPosition())).toString()))
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(context.getResources().getInteger(R.integer.corner_radius))))
                .into(holder.image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_image, parent, false);
        CategoryImageViewHolder result = new CategoryImageViewHolder(inflate);

        // Taps on the image go to StartupClickListener with kind 1, and long presses go to
        // ItemLongClickListener with kind 0, which emits a LongClickEvent.
        result.image.setOnClickListener(new StartupClickListener(this, result, 1));
        result.image.setOnLongClickListener(new ItemLongClickListener(this, result, 0));
        result.checkBox.setOnCheckedChangeListener(new CategoryCheckChangeListener(this, result));
        return result;
    }

    /**
     * Events carry getBindingAdapterPosition from the moment of the gesture, which this adapter
     * does not check against RecyclerView.NO_POSITION.
     */
    public static abstract class CategoryEvent {

        public static final class LongClickEvent extends CategoryEvent {
            public final int position;

            public LongClickEvent(int position) {
                super(null);
                this.position = position;
            }
        }

        public static final class CheckedChangedEvent extends CategoryEvent {
            public final int position;

            public CheckedChangedEvent(int position) {
                super(null);
                this.position = position;
            }
        }

        /**
         * The marker argument is unused; both subclasses pass null.
         */
        public CategoryEvent(DefaultConstructorMarker marker) {

        }
    }

    public interface CategoryEventListener {
        void onEvent(CategoryEvent event);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public final class CategoryImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView playButton;
        public final RelativeLayout checkContainer;
        public final CheckBox checkBox;

        public CategoryImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageview);
            playButton = view.findViewById(R.id.playBtn);
            checkContainer = view.findViewById(R.id.checkRelative);
            checkBox = view.findViewById(com.applovin.sdk.R.id.checkbox);
        }
    }
}
