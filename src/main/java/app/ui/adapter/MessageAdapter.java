/*
 * Binds PendingVMessage items to rows that show a name, a relative time and a mic or camera icon.
 * Video messages also show a centre-cropped thumbnail, loaded by Glide from the message's file
 * path. Click handlers are wired once per holder in onCreateViewHolder and look up the row when
 * the click happens. Tapping the row calls onMessageClick, while the play/pause button and a long
 * press both call onMessageAction. The list is public and non-final, and MessageDiffCallback reads
 * it as the old list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.PendingVMessage;

import app.prefs.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageVmsgVH> {

    /**
     * Callbacks receive the message object itself, not its position, and onMessageAction is shared
     * by the play/pause button and a long press, so an implementation cannot tell those two apart.
     */
    public interface MessageListener {
        void onMessageAction(PendingVMessage message);

        void onMessageClick(PendingVMessage message);
    }

    public final Context context;
    public List<PendingVMessage> voiceMessageArrayList;
    /**
     * May be null; each click handler checks it, and a null listener makes every click a no-op.
     */
    public final MessageListener listener;

    public MessageAdapter(Context context, List<PendingVMessage> voiceMessageArrayList, MessageListener listener) {
        this.context = context;
        this.voiceMessageArrayList = voiceMessageArrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return voiceMessageArrayList.size();
    }

    @Override
    public void onBindViewHolder(MessageVmsgVH holder, int position) {
        int pos = holder.getBindingAdapterPosition();
        PendingVMessage messageVM = voiceMessageArrayList.get(pos);

        // A true getVmessage_voice() gives the mic icon and hides the video card; false gives the
        // camera icon and shows the card with its thumbnail.
        if (messageVM.getVmessage_voice()) {
            holder.typeIcon.setImageResource(R.drawable.ic_mic_black_24dp);
        } else {
            holder.typeIcon.setImageResource(R.drawable.ic_videocam_black_24dp);
        }
        holder.nameView.setText(messageVM.getName());
        if (messageVM.getVmessage_voice()) {
            // GONE makes the card take no space. The else branch sets VISIBLE again because a
            // recycled holder may still carry GONE from an earlier voice row.
            holder.videoCard.setVisibility(View.GONE);
        } else {
            holder.videoCard.setVisibility(View.VISIBLE);
            Glide.with(context).load(messageVM.getFilePath()).apply(RequestOptions.centerCropTransform())
                    .into(holder.background);
        }
        holder.timeView.setText(AppUtils.relativeTime(messageVM.getTime()));
    }

    @Override
    public MessageVmsgVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vmessage, parent, false);
        MessageVmsgVH holder = new MessageVmsgVH(view);

        holder.playPauseButton.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (listener != null) listener.onMessageAction(voiceMessageArrayList.get(pos));
        });

        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (listener != null) listener.onMessageClick(voiceMessageArrayList.get(pos));
        });

        // Returning true consumes the long press, so no ordinary click follows it. It is consumed
        // even when the position is gone.
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return true;
            if (listener != null) listener.onMessageAction(voiceMessageArrayList.get(pos));
            return true;
        });

        return holder;
    }

    /**
     * Each view is looked up once per holder here rather than on every bind; as a non-static inner
     * class each holder also keeps a reference to its adapter.
     */
    public final class MessageVmsgVH extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView timeView;
        public final ImageView typeIcon;
        public final FloatingActionButton playPauseButton;
        public final ImageView background;
        public final CardView videoCard;

        public MessageVmsgVH(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            timeView = (TextView) view.findViewById(R.id.time);
            typeIcon = (ImageView) view.findViewById(R.id.messageType);
            playPauseButton = (FloatingActionButton) view.findViewById(R.id.playPause);
            background = (ImageView) view.findViewById(R.id.background);
            videoCard = (CardView) view.findViewById(R.id.videoCard);
        }
    }

}
