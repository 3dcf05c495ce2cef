/*
 * Shows Videos thumbnails in a grid, each with a check icon that reflects whether its position is
 * in selectedItems. Selection lives only in that SparseBooleanArray, keyed by adapter position, so
 * getSelectedCount is simply its size. Within this class it is changed only by the check-area
 * handler set up in onCreateViewHolder, which then redraws that row with notifyItemChanged. Every
 * outcome is reported through the optional VideoEventListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.databinding.ItemCategoryVideoBinding;
import biz.obretia.fenvelor.modules.pexels.model.Videos;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Grid of video thumbnails. A tap on the thumbnail is reported as a Selected event; a tap on the
 * check area toggles the selection and reports Cleared (Reset when the limit is reached).
 */
public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * The private constructor means only the nested classes can extend this type; Cleared and
     * Reset carry no data and are always sent as their shared INSTANCE.
     */
    public abstract static class VideoEvent {
        private VideoEvent() {}

        public static final class Selected extends VideoEvent {
            public final int position;

            public Selected(int position) {
                this.position = position;
            }
        }

        public static final class Cleared extends VideoEvent {
            public static final VideoEvent.Cleared INSTANCE = new VideoEvent.Cleared();

            public Cleared() {}
        }

        public static final class Reset extends VideoEvent {
            public static final VideoEvent.Reset INSTANCE = new VideoEvent.Reset();

            public Reset() {}
        }
    }

    public interface VideoEventListener {
        void onEvent(VideoEvent event);
    }

    public final Context context;
    public List<Videos> imageList;
    public final VideoEventListener listener;
    /**
     * Keys are adapter positions and every stored value is true. Unselecting deletes the key
     * instead of storing false, which keeps size() equal to the number of selected rows.
     */
    public final SparseBooleanArray selectedItems;

    public VideoAdapter(Context context, List<Videos> imageList, VideoEventListener listener) {
        this.context = context;
        this.imageList = imageList;
        this.listener = listener;
        selectedItems = new SparseBooleanArray();
    }

    public final int getSelectedCount() {
        return selectedItems.size();
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        int pos = holder.getBindingAdapterPosition();
        Videos video = imageList.get(pos);
        ItemCategoryVideoBinding binding = holder.binding;

        // Both branches set the icon because holders are recycled and would otherwise keep the
        // icon of whatever row they showed before.
        if (!selectedItems.get(position, false)) binding.checkImage.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
        else binding.checkImage.setImageResource(R.drawable.ic_check_circle_black_24dp);

        // CenterCrop runs before RoundedCorners so the corners are rounded on the cropped image;
        // the radius comes from an integer resource and RoundedCorners reads it as pixels.
        Glide.with(context).load(video.getVideoThumbnail())
                .apply(
                        new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(context.getResources().getInteger(R.integer.corner_radius)))
                ).into(binding.imageview);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemCategoryVideoBinding binding = ItemCategoryVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        VideoViewHolder holder = new VideoViewHolder(binding);
        holder.binding.checkRelative.setOnClickListener(v -> {
            // The position is read at click time rather than captured here, because one holder is
            // reused for many rows. The check area toggles the selection (at most 6).
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // Example: with positions 2, 5, 7, 8, 9 and 11 selected (size 6), tapping 5 deletes
            // it, redraws that row and reports Cleared. Tapping 4 instead hits the limit, reports
            // Reset and returns before notifyItemChanged, so nothing is redrawn.
            if (selectedItems.get(pos, false)) selectedItems.delete(pos);
            else if (selectedItems.size() >= 6) { if (listener != null) listener.onEvent(VideoEvent.Reset.INSTANCE); return; }
            else selectedItems.put(pos, true);
            notifyItemChanged(pos);
            if (listener != null) listener.onEvent(VideoEvent.Cleared.INSTANCE);
        });
        // Selected carries only the position read at click time, so the listener has to look the
        // Videos item up in imageList itself.
        holder.binding.imageview.setOnClickListener(v -> {
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (listener != null) listener.onEvent(new VideoEvent.Selected(holder.getBindingAdapterPosition()));
        });

        return holder;
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ItemCategoryVideoBinding binding;

        public VideoViewHolder(ItemCategoryVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
