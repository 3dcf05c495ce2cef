package app.ui.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ads.GoogleAdManager
import app.ads.MediaCacheManager
import app.config.AdConfig
import app.config.RemoteConfig
import app.ui.ClickHandler
import app.ui.binding.InviteLayoutBinding
import app.ui.binding.VideoPlayerBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.FacebookAd
import biz.obretia.fenvelor.data.response.sync.Obretia
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Full-screen pages of the ctunes other users set: wallpapers (type 3) as pictures, music, movie
 * and mic ctunes (types 1, 2, 4) in a looping player, and [FacebookAd] slots that show a native ad
 * or, while none is loaded, the invite card. [onUserClick] gets a tapped ctune, [onItemClick] a tap
 * beside a picture, [clickAction] the invite button; [onItemChanged] is told a position whose ad
 * has arrived.
 */
class FullscreenObretiaAdapter(
    private val context: Context,
    @JvmField var items: MutableList<Any?>,
    private val bottomMargin: Int,
    private val googleAdManager: GoogleAdManager,
    private val mediaCacheManager: MediaCacheManager,
    @JvmField val onUserClick: (Obretia) -> Unit,
    @JvmField val onItemClick: (Obretia) -> Unit,
    @JvmField val clickAction: () -> Unit,
    private val onItemChanged: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Set while the host is stopped: players pause and no ads are loaded. */
    @JvmField
    var isStopped = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val adJobs = HashMap<Int, Job>()
    private val players = HashMap<VideoViewHolder, SimpleExoPlayer>()

    class ImageViewHolder(@JvmField val image: ImageView, root: View) : RecyclerView.ViewHolder(root)

    class VideoViewHolder(@JvmField val binding: VideoPlayerBinding) : RecyclerView.ViewHolder(binding.getRoot())

    class AdViewHolder(@JvmField val binding: InviteLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is FacebookAd -> TYPE_AD
            item is Obretia && item.userctunes?.obretia_type == 3 -> TYPE_IMAGE
            else -> TYPE_VIDEO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_AD -> {
                val binding = InviteLayoutBinding.inflate(inflater)
                binding.root.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                binding.actionButton.setOnClickListener(ClickHandler(this, 9))
                AdViewHolder(binding)
            }
            TYPE_IMAGE -> {
                val root = inflater.inflate(R.layout.fragment_image_ctune, parent, false)
                val holder = ImageViewHolder(root.findViewById(R.id.image)!!, root)
                holder.image.setOnClickListener(app.activity.coroutines.ClickHandler(this, holder, 3))
                root.setOnClickListener(app.ui.common.ClickHandler(this, holder, 3))
                holder
            }
            else -> {
                val binding = VideoPlayerBinding.bind(inflater.inflate(R.layout.fragment_video_ctune, parent, false))
                (binding.videoView as PlayerView).setPadding(0, 0, 0, bottomMargin)
                val holder = VideoViewHolder(binding)
                (binding.image as View).setOnClickListener(VideoClickListener(this, holder, 2))
                holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                val obretia = items[position] as Obretia
                Glide.with(context).load(obretia.getFileUrl()).into(holder.image)
            }
            is VideoViewHolder -> {
                val userctunes = (items[position] as Obretia).userctunes ?: return
                val image = holder.binding.image as ImageView
                // Only movies have pictures of their own; music and mic ctunes show the ctune artwork.
                if (userctunes.obretia_type == 2) {
                    image.setImageDrawable(null)
                } else {
                    Glide.with(context).load(R.drawable.media_ctune_bg).into(image)
                }
                val player = players.getOrPut(holder) { SimpleExoPlayer.Builder(context).build() }
                player.repeatMode = Player.REPEAT_MODE_ONE
                player.setMediaItem(MediaItem.fromUri(Uri.parse(mediaCacheManager.resolveUrl(userctunes))))
                player.prepare()
                (holder.binding.videoView as PlayerView).player = player
                (holder.binding.progressBar as View).visibility = View.GONE
            }
            is AdViewHolder -> {
                val ad = items[position] as FacebookAd
                val container = holder.binding.nativeAdContainer
                container.removeAllViews()
                val nativeAd = ad.nativeAd
                if (nativeAd == null) {
                    container.visibility = View.GONE
                    loadAd(position)
                } else {
                    container.visibility = View.VISIBLE
                    googleAdManager.populateRowAd(context, nativeAd, container)
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is VideoViewHolder && !isStopped) players[holder]?.play()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is VideoViewHolder) players[holder]?.pause()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is VideoViewHolder) {
            (holder.binding.videoView as PlayerView).player = null
            players.remove(holder)?.release()
        }
    }

    /** Loads the native ad of the [FacebookAd] slot at [position] once; the host is told when it is there. */
    fun loadAd(position: Int) {
        val ad = items.getOrNull(position) as? FacebookAd ?: return
        if (isStopped || ad.nativeAd != null || adJobs[position]?.isActive == true) return
        adJobs[position] = scope.launch {
            val adUnitIds = RemoteConfig.getList("native_ads", AdConfig.adUnitIdSlot1)
            val nativeAd = googleAdManager.loadNativeAd(context, adUnitIds.firstOrNull(), "fullscreen_obretia")
            if (nativeAd != null) {
                ad.nativeAd = nativeAd
                onItemChanged(position)
            }
        }
    }

    /** Pauses or resumes the players on screen. */
    fun setPlaying(playing: Boolean) {
        players.values.forEach { if (playing) it.play() else it.pause() }
    }

    /** Stops every player and pending ad load; called when the host goes away. */
    fun release() {
        adJobs.values.forEach { it.cancel() }
        players.values.forEach { it.release() }
        players.clear()
        items.forEach { if (it is FacebookAd) it.nativeAd?.destroy() }
    }

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1
        private const val TYPE_AD = 2
    }
}
