package app.voicemail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.coroutines.ClickHandler;
import app.ads.GoogleAdManager;
import app.config.AdConfig;
import app.config.RemoteConfig;
import app.dialer.NativeAdLoadedHandler;
import app.ui.adapter.CallerDetailsClickListener;
import app.ui.adapter.ItemLongClickListener;
import app.ui.adapter.VideoClickListener;
import app.ui.adapter.ViewClickListener;
import app.ui.binding.ListContainerBinding;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;
import biz.obretia.fenvelor.ui.activities.startup.StartupClickListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The messages of one voicemail conversation: own and received voice/video messages (layout
 * item_vmessage) with native ad rows (FacebookAd places) between them. A tap on a message calls
 * onMessageClick, a long press onMessageLongClick; a loaded ad calls onAdRequested with its position
 * unless the list is paused (scrolling).
 */
public final class VoicemailMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_MY_AUDIO = 1;
    private static final int TYPE_OTHER_AUDIO = 2;
    private static final int TYPE_MY_VIDEO = 3;
    private static final int TYPE_OTHER_VIDEO = 4;
    private static final int TYPE_AD = 100;

    public final Context context;
    public List<Object> messages;
    /** Own messages carry this id as item_id; the others are received ones. */
    public final String myUserId;
    public final Function1<VoiceMessage, Unit> onMessageClick;
    public final Function1<VoiceMessage, Unit> onMessageLongClick;
    public final GoogleAdManager adManager;
    public final Function1<Integer, Unit> onAdRequested;

    public boolean paused = false;
    public final Map<Integer, Object> loadedAds = new HashMap<>();
    public final CoroutineScope adScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    // Next ad unit to try per position, moved on after each failed load
    private final Map<Integer, Integer> adUnitIndexes = new HashMap<>();
    private final List<String> adUnitIds = RemoteConfig.getList("native_ads", AdConfig.adUnitIdSlot1);

    public VoicemailMessagesAdapter(Context context, List<Object> messages, String myUserId,
                                    Function1<VoiceMessage, Unit> onMessageClick,
                                    Function1<VoiceMessage, Unit> onMessageLongClick,
                                    GoogleAdManager adManager, Function1<Integer, Unit> onAdRequested) {
        this.context = context;
        this.messages = messages;
        this.myUserId = myUserId;
        this.onMessageClick = onMessageClick;
        this.onMessageLongClick = onMessageLongClick;
        this.adManager = adManager;
        this.onAdRequested = onAdRequested;
    }

    /** A message row (item_vmessage). */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView timeView;
        public final ImageView typeIcon;
        public final FloatingActionButton playPauseButton;
        public final ImageView background;
        public final CardView videoCard;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            timeView = view.findViewById(R.id.time);
            typeIcon = view.findViewById(R.id.messageType);
            playPauseButton = view.findViewById(R.id.playPause);
            background = view.findViewById(R.id.background);
            videoCard = view.findViewById(R.id.videoCard);
        }
    }

    public static class MessageViewHolder extends ViewHolder {
        public MessageViewHolder(View view) {
            super(view);
        }
    }

    public static final class MyAudioViewHolder extends MessageViewHolder {
        public MyAudioViewHolder(View view) {
            super(view);
        }
    }

    public static final class OtherAudioViewHolder extends MessageViewHolder {
        public OtherAudioViewHolder(View view) {
            super(view);
        }
    }

    public static final class MyVideoViewHolder extends MessageViewHolder {
        public MyVideoViewHolder(View view) {
            super(view);
        }
    }

    public static final class OtherVideoViewHolder extends MessageViewHolder {
        public OtherVideoViewHolder(View view) {
            super(view);
        }
    }

    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public final ListContainerBinding binding;

        public AdViewHolder(ListContainerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = messages.get(position);
        if (!(item instanceof VoiceMessage)) {
            return TYPE_AD;
        }
        VoiceMessage message = (VoiceMessage) item;
        boolean mine = myUserId != null && myUserId.equals(message.getItem_id());
        if (message.isVoiceMessage()) {
            return mine ? TYPE_MY_AUDIO : TYPE_OTHER_AUDIO;
        }
        return mine ? TYPE_MY_VIDEO : TYPE_OTHER_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            return new AdViewHolder(ListContainerBinding.inflate(inflater, parent, false));
        }
        View view = inflater.inflate(R.layout.item_vmessage, parent, false);
        MessageViewHolder holder;
        switch (viewType) {
            case TYPE_MY_AUDIO: {
                MyAudioViewHolder h = new MyAudioViewHolder(view);
                view.setOnClickListener(new ClickHandler(this, h, 8));
                view.setOnLongClickListener(new MyAudioLongClickListener(this, h));
                holder = h;
                break;
            }
            case TYPE_OTHER_AUDIO: {
                OtherAudioViewHolder h = new OtherAudioViewHolder(view);
                view.setOnClickListener(new CallerDetailsClickListener(this, h, 1));
                view.setOnLongClickListener(new OtherAudioLongClickListener(this, h));
                holder = h;
                break;
            }
            case TYPE_MY_VIDEO: {
                MyVideoViewHolder h = new MyVideoViewHolder(view);
                view.setOnClickListener(new VideoClickListener(this, h, 7));
                view.setOnLongClickListener(new ItemLongClickListener(this, h, 1));
                holder = h;
                break;
            }
            default: {
                OtherVideoViewHolder h = new OtherVideoViewHolder(view);
                view.setOnClickListener(new ViewClickListener(this, h, 7));
                view.setOnLongClickListener(new OtherVideoLongClickListener(this, h));
                holder = h;
                break;
            }
        }
        // The play button plays the message like a tap on the row.
        holder.playPauseButton.setOnClickListener(new StartupClickListener(this, holder, 7));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            ListContainerBinding binding = ((AdViewHolder) holder).binding;
            // A recycled row may still show another position's ad.
            binding.fmlContainer.removeAllViews();
            Object ad = loadedAds.get(position);
            if (ad instanceof NativeAd) {
                try {
                    adManager.populateVmessageAd(context, (NativeAd) ad, binding.fmlContainer);
                } catch (Exception e) {
                    binding.fmlContainer.removeAllViews();
                }
            } else if (!loadedAds.containsKey(position)) {
                refreshAd(position);
            }
            return;
        }
        ViewHolder row = (ViewHolder) holder;
        VoiceMessage message = (VoiceMessage) messages.get(position);
        row.nameView.setText(message.getItem_name());
        row.timeView.setText(message.getTime());
        boolean voice = message.isVoiceMessage();
        row.typeIcon.setImageResource(voice ? R.drawable.ic_mic_fill : R.drawable.ic_movie_fill);
        row.videoCard.setVisibility(voice ? View.GONE : View.VISIBLE);
        row.playPauseButton.setImageResource(R.drawable.ic_play_arrow_fill);
    }

    /**
     * Loads a native ad for the ad row at position, unless the list is paused. The loaded ad is
     * stored by NativeAdLoadedHandler, which then calls onAdRequested; a failure tries the next ad
     * unit once per unit.
     */
    public void refreshAd(int position) {
        if (paused || adUnitIds.isEmpty()) {
            return;
        }
        try {
            int index = adUnitIndexes.containsKey(position) ? adUnitIndexes.get(position) : 0;
            new AdLoader.Builder(context, adUnitIds.get(index))
                    .forNativeAd(new NativeAdLoadedHandler(this, position, 1))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            if (index < adUnitIds.size() - 1) {
                                adUnitIndexes.put(position, index + 1);
                                refreshAd(position);
                            } else {
                                adUnitIndexes.put(position, 0);
                            }
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
