package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ads.GoogleAdManager
import app.ads.MediaCacheManager
import app.config.AdConfig
import app.config.RemoteConfig
import app.prefs.AppUtils
import app.ui.ViewClickListener
import app.ui.binding.FullscreenListBinding
import biz.obretia.fenvelor.data.othermodel.FacebookAd
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Full-screen pager of a category's media: images (Glide), videos and audio (ExoPlayer, looping)
 * and native ads at the [FacebookAd] positions. [bottomMargin] keeps the player controls above the
 * navigation bar; [onItemChanged] is called with a position whose ad has arrived, so the host can
 * refresh it.
 */
class FullscreenImageAdapter(
    private val context: Context,
    @JvmField var items: MutableList<Any?>,
    private val bottomMargin: Int,
    private val centerCrop: Boolean,
    @JvmField val itemClickListener: ItemClickListener,
    private val googleAdManager: GoogleAdManager,
    private val cacheProxy: MediaCacheManager,
    private val categoryName: String,
    private val onItemChanged: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the user tapped. */
    sealed class Item {
        class AdItem : Item()
        class ImageItem(val url: String) : Item()
    }

    fun interface ItemClickListener {
        fun onItemClick(item: Item)
    }

    val itemClick: ItemClickListener get() = itemClickListener

    /** Set while the host is paused/destroyed: players stop and no ads are loaded. */
    @JvmField
    var destroyed = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val loadedAds = HashMap<Int, NativeAd>()
    private val adJobs = HashMap<Int, Job>()
    private val players = HashMap<VideoViewHolder, SimpleExoPlayer>()

    class ImageViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    class VideoViewHolder(val playerView: PlayerView) : RecyclerView.ViewHolder(playerView)

    class AdViewHolder(val binding: FullscreenListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is FacebookAd -> TYPE_AD
            item is String && (AppUtils.isVideoUrl(item) || AppUtils.isAudioUrl(item)) -> TYPE_VIDEO
            else -> TYPE_IMAGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return when (viewType) {
            TYPE_AD -> {
                val binding = FullscreenListBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false)
                binding.root.layoutParams = params
                binding.root.setOnClickListener(ViewClickListener(this, 7))
                AdViewHolder(binding)
            }
            TYPE_VIDEO -> {
                val playerView = PlayerView(parent.context)
                playerView.layoutParams = params
                playerView.setPadding(0, 0, 0, bottomMargin)
                val holder = VideoViewHolder(playerView)
                playerView.setOnClickListener(app.ui.adapter.ViewClickListener(this, holder, 2))
                holder
            }
            else -> {
                val image = ImageView(parent.context)
                image.layoutParams = params
                image.scaleType = if (centerCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
                val holder = ImageViewHolder(image)
                image.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(Item.ImageItem(items[position] as String))
                    }
                }
                holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                val path = AppUtils.resolveMediaPath((items[position] as String).trim())
                Glide.with(context).load(path).into(holder.image)
            }
            is VideoViewHolder -> {
                val path = AppUtils.resolveMediaPath((items[position] as String).trim())
                val player = players.getOrPut(holder) { SimpleExoPlayer.Builder(context).build() }
                player.repeatMode = Player.REPEAT_MODE_ONE
                player.setMediaItem(MediaItem.fromUri(path))
                player.prepare()
                holder.playerView.player = player
            }
            is AdViewHolder -> {
                val container = holder.binding.fmlContainer
                container.removeAllViews()
                val ad = loadedAds[position]
                if (ad == null) {
                    loadAd(position)
                } else {
                    googleAdManager.populateRowAd(context, ad, container)
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is VideoViewHolder && !destroyed) players[holder]?.play()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is VideoViewHolder) players[holder]?.pause()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is VideoViewHolder) {
            holder.playerView.player = null
            players.remove(holder)?.release()
        }
    }

    /** Loads the native ad of [position] once; the host is told when it is there. */
    fun loadAd(position: Int) {
        if (destroyed || loadedAds.containsKey(position) || adJobs[position]?.isActive == true) return
        adJobs[position] = scope.launch {
            val adUnitIds = RemoteConfig.getList("native_ads", AdConfig.adUnitIdSlot1)
            val ad = googleAdManager.loadNativeAd(context, adUnitIds.firstOrNull(), "fullscreen_$categoryName")
            if (ad != null) {
                loadedAds[position] = ad
                onItemChanged(position)
            }
        }
    }

    /** Stops every player and pending ad load; called when the host goes away. */
    fun release() {
        adJobs.values.forEach { it.cancel() }
        players.values.forEach { it.release() }
        players.clear()
        loadedAds.values.forEach { it.destroy() }
        loadedAds.clear()
    }

    /** Pauses or resumes the players on screen. */
    fun setPlaying(playing: Boolean) {
        players.values.forEach { if (playing) it.play() else it.pause() }
    }

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1
        private const val TYPE_AD = 2
    }
}
