/*
 * A RecyclerView adapter that shows a mixed list in three row kinds, chosen by each item's class:
 * ExtraCell rows, Obretia rows, and native ad slots for every other item. onCreateViewHolder
 * attaches click handlers that send ClickEvent values to the listener. onBindViewHolder fills the
 * rows. For an ad slot it reads loadedAds by adapter position and calls loadAd when nothing is
 * stored there. loadAd starts an AdLoader request in a coroutine, keeps the Job in adJobs under
 * the same position, and steps through adUnitIds on failure. The paused flag stops new requests
 * from starting.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.GoogleAdManager
import app.config.AdConfig
import app.config.RemoteConfig
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.prefs.show
import app.ui.binding.ExtraCellBinding
import app.ui.binding.ListContainerBinding
import app.ui.binding.UserItemBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.ExtraCell
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.data.response.sync.avatar
import biz.obretia.fenvelor.data.response.sync.itemMembersStr
import biz.obretia.fenvelor.data.response.sync.name
import biz.obretia.fenvelor.data.response.sync.number
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adapter for a mixed list where ExtraCell items and Obretia items get their own rows, and every
 * other item becomes a native ad slot. Ads are loaded lazily per adapter position and cached by
 * that position.
 */
class UsersAdapter(
    list: List<Any>,
    private val context: Context,
    @JvmField
    val listener: ClickListener,
    private val nativeAdHelper: GoogleAdManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /* ================= STATE ================= */

    @JvmField
    var items: List<Any> = list
    /**
     * Ad unit ids are tried in this order for each slot, and adRetryIndex picks which one is used.
     * If the list is empty, indexing it throws inside the coroutine, and the catch there logs the
     * error.
     */
    private var adUnitIds: List<String> = RemoteConfig.getList("native_ads", AdConfig.adUnitIdSlot1)
    /**
     * Holds one index into adUnitIds per position, and a missing entry counts as 0. With three
     * ids, each failure moves a slot from 0 to 1 to 2. A failure at 2 resets it to 0 and asks for
     * nothing more.
     */
    private var adRetryIndex = mutableMapOf<Int, Int>()

    /**
     * Every ad load is launched in this scope, so it runs on an IO thread and not on the main
     * thread.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO)

    // Caching state
    @JvmField
    val loadedAds = mutableMapOf<Int, Any>()
    /**
     * Holds at most one Job per position. A new loadAd replaces it, and onViewDetachedFromWindow
     * cancels it.
     */
    private val adJobs = mutableMapOf<Int, Job>()

    // Icons cache
    private val wallpaperIcon = ContextCompat.getDrawable(context, R.drawable.ic_wallpaper_fill_info)
    /**
     * These icons, with wallpaperIcon above, are looked up once at construction and reused for the
     * obretia_type badge on every bind. Each may be null if the resource cannot be resolved.
     */
    private val movieIcon = ContextCompat.getDrawable(context, R.drawable.ic_movie_fill_info)
    private val musicIcon = ContextCompat.getDrawable(context, R.drawable.ic_music_note_fill_info)
    private val micIcon = ContextCompat.getDrawable(context, R.drawable.ic_mic_fill_info)

    /**
     * When true, loadAd returns at once. Jobs already running keep going, and loadedAds is not
     * cleared.
     */
    @JvmField
    var paused = false

    /** Java callers read the rows and the click listener through these, as well as the fields. */
    fun getItems(): List<Any> = items
    fun getListener(): ClickListener = listener

    /** Java callers (RemoveVisibleAdsAction) pause and resume ad loading through this. */
    fun setPaused(value: Boolean) {
        // Changing this flag affects only later loadAd calls, including the retries made from
        // onAdFailedToLoad.
        paused = value
    }

    /* ================= AD LOGIC ================= */

    private fun getAdRetryIndex(position: Int): Int =
        adRetryIndex[position] ?: 0

    /**
     * Called from ad-slot binding and again from the failure callback. If the position already has
     * a cached ad, it sends an event and does not make a request. Otherwise it cancels any earlier
     * job for the position and launches a new request.
     */
    fun loadAd(position: Int) {
        try {
            if (paused) return

            // 1. check if loaded
            if (loadedAds.containsKey(position)) {
                // A cached position is reported to the listener as AdPositionClick, and no network
                // request is made.
                listener.onEvent(ClickEvent.AdPositionClick(position))
                return
            }

            // 2. cancel existing job
            adJobs[position]?.cancel()

            // 3. launch API call
            val job = scope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        // The unit id comes from the slot's retry index. For example, index 1
                        // selects the second id in adUnitIds.
                        val builder = AdLoader.Builder(context, adUnitIds[getAdRetryIndex(position)])

                        builder.forNativeAd(NativeAdLoadedListener(this@UsersAdapter, position))

                        val adLoader = builder
                            .withAdListener(object : AdListener() {
                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    // Try the next ad unit id, or reset once all have failed
                                    if (getAdRetryIndex(position) == adUnitIds.size - 1)
                                        adRetryIndex[position] = 0
                                    else {
                                        adRetryIndex[position] = getAdRetryIndex(position) + 1
                                        loadAd(position)
                                    }
                                }
                            })
                            .withNativeAdOptions(NativeAdOptions.Builder().build())
                            .build()

                        // Asks for exactly one native ad.
                        adLoader.loadAds(AdRequest.Builder().build(), 1)
                    }
                } catch (e: Exception) {
                    // Errors are only logged. Since loadedAds is left unchanged, the next bind of
                    // this slot calls loadAd again.
                    e.printStackTrace()
                    AppUtils.log("Ad Loading Failed! ${e.localizedMessage}")
                }
            }

            // The job is recorded after launch so that a later loadAd or a detach can cancel it.
            adJobs[position] = job

        } catch (ex: Exception) {
            // If setting up the load throws, any job recorded for this position is cancelled.
            adJobs[position]?.cancel()
        }
    }

    /* ================= ADAPTER CORE ================= */

    override fun getItemCount(): Int = items.size

    /**
     * These values must match the checks in onCreateViewHolder. Any item that is neither ExtraCell
     * nor Obretia maps to the ad layout.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is ExtraCell -> 704936566
            is Obretia -> 323005603
            else -> 100
        }

    /**
     * Content rows read their item through bindingAdapterPosition, while ad slots use the raw
     * position as their key into loadedAds and adJobs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is ExtraCellViewHolder -> {
                // This cast relies on getItemViewType having sent this position to the ExtraCell
                // layout.
                val extraCell = items[holder.bindingAdapterPosition] as ExtraCell
                holder.binding.apply {
                    (titleText as TextView).text = extraCell.title

                    // A null icon clears the image, so a recycled row does not keep the previous
                    // row's icon.
                    extraCell.icon?.let { (view as ImageView).setImageResource(it) } ?: (view as ImageView).setImageDrawable(null)
                }
            }

            is ObretiaViewHolder -> {
                val chatsData = items[holder.bindingAdapterPosition] as Obretia

                holder.binding.apply {
                    // Both views are hidden first and shown again only when userctunes is present,
                    // which resets recycled rows.
                    imgRead.visibility = View.GONE
                    obretiaTypeLayout.visibility = View.GONE
                    contactName.text = chatsData.name
                    contactNumber.text = chatsData.number

                    // When userctunes is null, only the avatar is loaded, and the read mark and
                    // type badge stay hidden.
                    chatsData.userctunes?.let { userctunes ->
                        ViewCompat.setTransitionName(avatar, userctunes.obretia_id)

                        // Group rows show itemMembersStr in place of the number and keep the read
                        // mark hidden.
                        if (userctunes.is_group) {
                            // Only NumberFormatException is caught here, so any other exception
                            // from the load propagates.
                            try {
                                Glide.with(context)
                                    .load(chatsData.avatar)
                                        .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                                        .placeholder(AppHelper.createLetterAvatar(context, chatsData.name))
                                    .into(avatar)
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                            }

                            contactName.text = chatsData.name
                            contactNumber.text = chatsData.itemMembersStr
                            imgRead.visibility = View.GONE

                        } else {
                            try {
                                Glide.with(context)
                                    .load(chatsData.avatar)
                                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                                        .placeholder(AppHelper.createLetterAvatar(context, chatsData.name))
                                    .into(avatar)
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                            }

                            // Direct (non-group) rows show the read mark.
                            imgRead.show()
                        }

                        // Use pre-loaded drawables
                        obretiaType.setImageDrawable(
                            when (userctunes.obretia_type) {
                                // obretia_type values 1–4 pick a cached icon. Any other value
                                // clears the badge.
                                1 -> musicIcon
                                2 -> movieIcon
                                3 -> wallpaperIcon
                                4 -> micIcon
                                else -> null
                            }
                        )

                        // sync_state 0 gives one check in colorTextPrimary. State 1 gives a double
                        // check in colorTextPrimary, 2 a double check in teal_200, and 3 a double
                        // check in red_900. Any other value sets no image and leaves the previous
                        // tint on imgRead.
                        val drawable: Drawable? = when (userctunes.sync_state) {
                            0 -> {
                                imgRead.setColorFilter(ContextCompat.getColor(context, R.color.colorTextPrimary))
                                ContextCompat.getDrawable(context, R.drawable.ic_check_black_24dp)
                            }
                            1 -> {
                                imgRead.setColorFilter(ContextCompat.getColor(context, R.color.colorTextPrimary))
                                ContextCompat.getDrawable(context, R.drawable.ic_done_all_black_24dp)
                            }
                            2 -> {
                                imgRead.setColorFilter(ContextCompat.getColor(context, R.color.teal_200))
                                ContextCompat.getDrawable(context, R.drawable.ic_done_all_black_24dp)
                            }
                            3 -> {
                                imgRead.setColorFilter(ContextCompat.getColor(context, R.color.red_900))
                                ContextCompat.getDrawable(context, R.drawable.ic_done_all_black_24dp)
                            }
                            else -> null
                        }

                        imgRead.setImageDrawable(drawable)
                        // The mark is shown again after the image is set. Group rows stay hidden.
                        if (!userctunes.is_group) imgRead.show()
                        // The badge container is shown whenever userctunes exists, even when
                        // obretia_type mapped to a null icon.
                        obretiaTypeLayout.show()

                    } ?: run {
                        // Without userctunes, the row gets only the avatar, with a letter
                        // placeholder built from the name.
                        Glide.with(context)
                            .load(chatsData.avatar)
                            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                                .placeholder(AppHelper.createLetterAvatar(context, chatsData.name))
                            .into(avatar)
                    }
                }
            }

            is AdViewHolder -> {

                // An ad slot is keyed by its position, so a recycled holder shows whatever is
                // cached for the new position.
                AppUtils.log("Getting Ads for $position")

                // The container is emptied before the lookup so that the previous position's ad
                // view does not remain.
                holder.binding.apply {
                    // Clear previous view
                    nativeAdContainer.removeAllViews()
                    // Get loaded ad
                    val nativeAd = loadedAds[position]

                    // Values stored in loadedAds that are not a NativeAd leave the container
                    // empty.
                    if (nativeAd != null) {
                        when (nativeAd) {
                            is NativeAd -> {
                                AppUtils.log("Showing Ad Loaded! $position")
                                try {
                                    // Add view
                                    nativeAdContainer.removeAllViews()
                                    nativeAdHelper.populateUserListAd(context, nativeAd, nativeAdContainer)
                                } catch (e: Exception) {
                                    // If populating fails, the container is left empty and the ad
                                    // stays cached for the next bind.
                                    AppUtils.log("UserAdapter - ${e.localizedMessage}")
                                    nativeAdContainer.removeAllViews()
                                }
                            }
                        }
                    } else {
                        // Nothing is cached yet, so a load starts, unless loading is paused.
                        loadAd(position)
                    }
                }
            }
        }
    }

    /**
     * The view type numbers must equal the ones from getItemViewType. Any other value, including
     * 100, inflates the ad container.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 704936566) {
            val binding = ExtraCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            ExtraCellViewHolder(binding).apply {
                itemView.setOnClickListener {
                    // Clicks that arrive while the row has no adapter position, for example during
                    // removal, are ignored so that items is never indexed with -1.
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    listener.onEvent(ClickEvent.ExtraCellClick(items[bindingAdapterPosition] as ExtraCell))
                }
            }
        } else if (viewType == 323005603) {
            val binding = UserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            ObretiaViewHolder(binding).apply {
                binding.callNow.setOnClickListener {
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Only the phone number is sent, taken from the row's Obretia at click time.
                    listener.onEvent(ClickEvent.PhoneCallClick((items[bindingAdapterPosition] as Obretia).number))
                }
                binding.root.setOnClickListener {
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    listener.onEvent(ClickEvent.ObretiaClick(items[bindingAdapterPosition] as Obretia))
                }
                binding.avatar.setOnClickListener {
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The clicked avatar view is sent along with the item. That view carries the
                    // transition name set during binding.
                    listener.onEvent(ClickEvent.ObretiaViewClick(items[bindingAdapterPosition] as Obretia, it))
                }
            }
        } else {
            val binding = ListContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AdViewHolder(binding)
        }
    }

    /**
     * A slot that scrolls off screen stops its pending load, and the next bind calls loadAd again.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // This can be NO_POSITION (-1), and then the lookup finds no job.
        val p = holder.bindingAdapterPosition
        adJobs[p]?.cancel()
    }

    /* ================= HOLDERS ================= */

    class ObretiaViewHolder(val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The ad holder uses rootFrame as its item view, not the binding root.
     */
    class AdViewHolder(val binding: ListContainerBinding) : RecyclerView.ViewHolder(binding.rootFrame)

    class ExtraCellViewHolder(val binding: ExtraCellBinding) : RecyclerView.ViewHolder(binding.root)

    /* ================= EVENTS ================= */

    sealed class ClickEvent {
        /**
         * Every row click and every cached-ad notice reaches the listener as one of these values.
         */
        data class ObretiaClick(val obretia: Obretia) : ClickEvent()
        data class ExtraCellClick(val extraCell: ExtraCell) : ClickEvent()
        data class ObretiaViewClick(val obretia: Obretia, val view: View) : ClickEvent()
        data class PhoneCallClick(val phoneNumber: String) : ClickEvent()
        data class AdPositionClick(val position: Int) : ClickEvent()
    }

    /**
     * The single callback through which the adapter reports all ClickEvent values.
     */
    interface ClickListener {
        fun onEvent(event: ClickEvent)
    }
}
