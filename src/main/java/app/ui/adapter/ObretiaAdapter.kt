/*
 * Feeds a RecyclerView a mixed list in which FacebookAd entries become native ad slots and every
 * other entry is bound as an Obretia row with icons, images, switches and search highlighting.
 * Binding an empty ad slot calls loadAd, which requests a Google native ad on an IO coroutine. On
 * failure it steps through the remote-config ad unit ids. On success it caches the ad in loadedAds
 * under that position and calls notifyItemChanged, so the slot is bound again and shows the ad.
 * updateList swaps the list and query through DiffUtil. Row clicks, switch toggles and ad
 * readiness all reach the caller as AdapterEvent values through eventListener.
 */
package app.ui.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ads.GoogleAdManager
import app.config.AdConfig
import app.config.RemoteConfig
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.ui.binding.ItemObretiaBinding
import app.ui.binding.ListContainerBinding
import app.util.spannable
import app.util.withHighlight
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.FacebookAd
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.data.response.sync.Userctunes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * searchQuery only seeds currentQuery; adRenderer may be null, in which case loaded ads are cached
 * but never drawn into their slots.
 */
class ObretiaAdapter(
    list: List<Any>,
    private val mContext: Context,
    @JvmField val eventListener: AdapterEventListener?,
    private val searchQuery: String,
    private val adRenderer: GoogleAdManager?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType only ever returns TYPE_AD_CONTENT or TYPE_ITEM, and onCreateViewHolder falls
     * through to the Obretia row for anything that is not an ad or extra cell.
     */
    private val TYPE_AD_CONTENT = 100
    private val TYPE_ITEM = 909310365
    private val TYPE_ADS_CELL = 2
    /**
     * While true, loadAd returns at once without events, so ad slots bound in that time stay empty
     * until they are bound again.
     */
    @JvmField
    var loadingPaused: Boolean = false
    /**
     * Replaced as a whole by updateList; positions used by the holders, loadedAds and adJobs all
     * index into this list.
     */
    @JvmField var items: List<Any> = list

    /**
     * Filled in init from remote config; the order decides which ad unit is tried first and which
     * comes next after a failure.
     */
    private var adUnitIds: List<String> = ArrayList()
    /**
     * Maps an adapter position to the index in adUnitIds to request next; a missing entry means
     * the first id.
     */
    private var adUnitIndexes: MutableMap<Int, Int> = LinkedHashMap()
    private fun getAdUnitIndex(index: Int): Int {
        return adUnitIndexes[index] ?: 0
    }

    @JvmField
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Keyed by adapter position, not by item, so after updateList moves rows a cached ad stays
     * with the position number.
     */
    @JvmField val loadedAds: MutableMap<Int, Any> = LinkedHashMap()
    /**
     * Holds the latest load coroutine per position so a new request or a detach can cancel it.
     */
    val adJobs: MutableMap<Int, Job> = LinkedHashMap()
    /**
     * A cached ad is not reloaded: it is logged and PlayEvent is sent again. Otherwise any earlier
     * job for the position is cancelled and a new one is launched. An empty adUnitIds makes the
     * lookup throw inside the coroutine, where it is caught and logged.
     */
    fun loadAd(index: Int) {
        try {
            if (loadingPaused) return
            if (loadedAds.containsKey(index)) {
                AppUtils.logger.get(Throwable("$index Already Added"))
                eventListener?.onEvent(AdapterEvent.PlayEvent(index))
            } else {
                // Cancelling first keeps at most one tracked load coroutine per position,
                // including when onAdFailedToLoad calls loadAd again.
                adJobs[index]?.cancel()
                adJobs[index] =
                    scope.launch {
                        try {
                            withContext(
                                Dispatchers.IO
                            ) {
                                // Uses the id that the failure handler last chose for this
                                // position, for example adUnitIds[1] after one failure.
                                val builder = AdLoader.Builder(
                                    mContext,
                                    adUnitIds[getAdUnitIndex(index)]
                                )
                                // Runs once the ad arrives. Storing it before notifyItemChanged
                                // means the rebind of this position finds a NativeAd in loadedAds
                                // and renders it instead of starting another load.
                                builder.forNativeAd { ad: NativeAd ->
                                    AppUtils.logger.get(Throwable("$index Added"))
                                    loadedAds[index] = ad
                                    eventListener?.onEvent(AdapterEvent.PlayEvent(index))
                                    notifyItemChanged(index)
                                    Unit
                                }
                                    .withAdListener(object : AdListener() {
                                        // With three ids, failures go 0 to 1 (reload), 1 to 2
                                        // (reload), then 2 back to 0 with no reload, so one bind
                                        // tries each id at most once. With a single id the first
                                        // failure resets to 0 and stops. The next attempt waits
                                        // for the slot to be bound again.
                                        override fun onAdFailedToLoad(adError: LoadAdError) {
                                            AppUtils.logger.get(Throwable("$index - " + adError.message))
                                            // Try the next ad unit id, or start over after the last one
                                            if (getAdUnitIndex(index) == adUnitIds.size - 1) {
                                                adUnitIndexes[index] = 0
                                            } else {
                                                adUnitIndexes[index] =
                                                    getAdUnitIndex(index) + 1
                                                loadAd(index)
                                            }
                                        }
                                    })
                                    .withNativeAdOptions(
                                        NativeAdOptions.Builder().build()
                                    ).build()
                                    .loadAds(AdRequest.Builder().build(), 1)
                            }
                        } catch (r: CancellationException) {
                            "Ad Loading Failed! ${r.printStackTrace()}".let {
                                // Cancellation from adJobs or onViewDetachedFromWindow ends up
                                // here and is only logged, not rethrown.
                                AppUtils.logger.d(
                                    it
                                )
                            }
                        } catch (e: Exception) {
                            "Ad Loading Failed! ${e.printStackTrace()}".let {
                                AppUtils.logger.d(
                                    it
                                )
                            }
                        }
                    }
            }
        } catch (e: Exception) {
            // Covers errors raised while setting up the launch; the job for the position, if any,
            // is cancelled.
            adJobs[index]?.cancel()
        }
    }

    /**
     * Changed only by updateList, after the diff has been computed, so the diff callbacks compare
     * the old query with the incoming one.
     */
    private var currentQuery: String = searchQuery
    /**
     * Resolved once from the theme's colorPrimary and used for every highlight.
     */
    private val highlightColor: Int = AppUtils.resolveThemeAttribute(
        mContext,
        com.google.android.material.R.attr.colorPrimary
    )
    /**
     * Loaded once and shared by all rows; onBindViewHolder picks one by obretia_type.
     */
    private val wallpaperIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_wallpaper_fill_info)
    private val movieIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_movie_fill_info)
    private val musicIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_music_note_fill_info)
    private val micIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_mic_fill_info)
    /**
     * A recycled ad holder may still contain an earlier ad's views and padding, so both are reset
     * before every ad bind.
     */
    private fun clearAdContainer(holder: AdViewHolder) {
        holder.binding.nativeAdContainer.removeAllViews()
        holder.binding.nativeAdContainer.setPadding(0, 0, 0, 0)
    }

    /**
     * An empty query leaves the text plain. Otherwise a case-insensitive prefix match goes to
     * spannable and any other text to withHighlight: with query "an", "Anna" takes the first path
     * and "Joan" the second.
     */
    private fun highlightMatch(textView: TextView, text: String) {
        textView.text = if (currentQuery.isNotEmpty())
            if (text.startsWith(currentQuery, true))
                text.spannable(currentQuery, highlightColor)
            else text.withHighlight(
                currentQuery,
                highlightColor
            )
        else text
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only FacebookAd items get the ad view type. Everything else is bound as a Obretia row.
        return if (items[position] is FacebookAd) TYPE_AD_CONTENT //Facebook Ads
        else TYPE_ITEM
    }

    /**
     * Items count as the same only if they are equal and the query has not changed. Typing a new
     * query therefore treats every row as replaced, so all of them are rebound with fresh
     * highlighting. With an unchanged query, Obretia rows match on obretia_id, while ad entries
     * are never "contents the same". Move detection is on.
     */
    fun updateList(newObretiaList: List<Any>, searchQuery: String) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return newObretiaList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == newObretiaList[newItemPosition] && currentQuery == searchQuery;
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return if (items[oldItemPosition] is Obretia && newObretiaList[newItemPosition] is Obretia) {
                    val old = items[oldItemPosition] as Obretia
                    val new = newObretiaList[newItemPosition] as Obretia
                    old.userctunes?.obretia_id == new.userctunes?.obretia_id && currentQuery == searchQuery
                } else false
            }
        }, true)
        // The list and query are swapped before dispatching, so the rebinds that DiffUtil triggers
        // read the new data.
        this.items = newObretiaList
        this.currentQuery = searchQuery
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ObretiaViewHolder) {
            val obretia = items[position] as Obretia
            val userObretia = obretia.userctunes
            // Every Obretia item must carry userctunes, or binding throws here.
            val obretia_type = userObretia!!.obretia_type
            val name = obretia.getObretiaUserName()
            val number = obretia.getObretiaNumber()
            holder.binding.apply {
                // Type 3 (wallpaper) also hides the play button below. Types 2 and 3 load fileUrl
                // as the preview, while every other type shows the fixed media background.
                val image = when (obretia_type) {
                    2 -> movieIcon
                    1 -> musicIcon
                    3 -> wallpaperIcon
                    4 -> micIcon
                    else -> null
                }
                obretiaType.setImageDrawable(image)
                // The overlay covers rows whose userctunes is disabled.
                AppUtils.setVisible(overLay, !userObretia.enable)
                try {
                    // If the image fails to load, Glide shows a letter avatar made from the name.
                    // Exceptions thrown while building the request are only printed.
                    Glide.with(mContext).load(userObretia.itemImage).apply(RequestOptions.circleCropTransform())
                        .error(
                            AppHelper.instance.createLetterAvatar(mContext, name)
                        ).into(imgProfilePic)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                AppUtils.setVisible(playButton, obretia_type != 3)
                txtContactName.text = name
                txtContactNumber.text = number

                // Highlight search matches if present
                if (currentQuery.isNotEmpty()) {
                    highlightMatch(txtContactName, name)
                    highlightMatch(txtContactNumber, number)
                }

                // Setting this programmatically fires the change listener, but that listener
                // ignores it because the button is not pressed.
                enableSwitch.isChecked = userObretia.enable
                Glide.with(mContext)
                    .load(
                        if (obretia_type == 2 || obretia_type == 3)
                            userObretia.fileUrl
                        else
                            R.drawable.media_ctune_bg
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.colorToolbarTrasparent)
                    .apply(RequestOptions().centerCrop())
                    .into(typePreview)
                // Rows with allowed_permenent set hide the switch, so they cannot be toggled.
                AppUtils.setVisible(enableSwitch, !userObretia.allowed_permenent)
                // isnew is recomputed only for a nonzero updated_date, read as epoch milliseconds;
                // with zero the stored isnew is kept as is.
                if (userObretia.updated_date != 0L) userObretia.isnew =
                    DateUtils.isToday(userObretia.updated_date)

                AppUtils.setVisible(newBatch, userObretia.isnew)
            }
        } else if (holder is AdViewHolder) {
            // First bind of a slot clears it and starts loadAd. The notifyItemChanged from a
            // successful load brings control back here with a cached NativeAd. An entry of any
            // other type leaves the slot empty.
            AppUtils.logger.get("Getting Ads for $position")
            clearAdContainer(holder)
            val adInPos = loadedAds[position]
            if (adInPos == null) loadAd(position)
            else if (adInPos is NativeAd) {
                AppUtils.logger.get("Showing Ad Loaded! $position")
                try {
                    clearAdContainer(holder)
                    val nativeAD = adInPos
                    adRenderer?.populateRowAd(
                        mContext,
                        nativeAD,
                        holder.binding.nativeAdContainer
                    )
                    // Padding is applied even when adRenderer is null, and it is removed again by
                    // clearAdContainer on the next bind.
                    holder.binding.nativeAdContainer.setPadding(25, 20, 25, 10)
                } catch (e: Exception) {
                    // On a rendering error the container is cleared so no partly drawn ad remains.
                    val message = "UserAdapter - " + e.localizedMessage
                    AppUtils.logger.get(message)
                    clearAdContainer(holder)
                }
            }
        }
    }

    /**
     * Listeners are attached once per holder and read bindingAdapterPosition at click time, so
     * they follow moves. The NO_POSITION checks skip clicks on rows that are being removed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_ADS_CELL) {
            val adCellView = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_extra_cell, parent, false)
            return ExtraCellViewHolder(adCellView)
        }
        if (viewType == TYPE_AD_CONTENT) {
            return AdViewHolder(
                ListContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_obretia, parent, false)
        val binding = ItemObretiaBinding.bind(itemView)
        val holder = ObretiaViewHolder(binding)
        holder.itemView.setOnClickListener { view ->
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            eventListener?.onEvent(
                AdapterEvent.ItemClickEvent(view, items[holder.bindingAdapterPosition] as Obretia)
            )
        }
        holder.binding.imgProfilePic.setOnClickListener { view ->
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            eventListener?.onEvent(
                AdapterEvent.ItemClickEvent(view, items[holder.bindingAdapterPosition] as Obretia)
            )
        }
        holder.binding.playButton.setOnClickListener { view ->
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            eventListener?.onEvent(
                AdapterEvent.PlayPreviewEvent(view, items[holder.bindingAdapterPosition] as Obretia)
            )
        }
        // The event carries the position along with userctunes, which may be null.
        holder.binding.optionMenu.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            eventListener?.onEvent(
                AdapterEvent.MenuEvent(position, (items[position] as Obretia).userctunes)
            )
        }
        holder.binding.enableSwitch.setOnCheckedChangeListener { button, _ ->
            // Only react to user toggles, not to state set while binding
            if (button.isPressed && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                eventListener?.onEvent(
                    AdapterEvent.SwitchEvent((items[holder.bindingAdapterPosition] as Obretia).userctunes)
                )
            }
        }
        return holder
    }

    /**
     * Cancels the load coroutine for the position leaving the screen; a holder with no position
     * looks up -1 and finds no job.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val pos = holder.bindingAdapterPosition
        adJobs[pos]?.cancel()
    }

    /**
     * Every kind of interaction reaches the host through this single callback.
     */
    interface AdapterEventListener {
        fun onEvent(event: AdapterEvent)
    }

    sealed class AdapterEvent {
        class PlayPreviewEvent(val view: View?, val obretia: Obretia) : AdapterEvent()
        class ItemClickEvent(val view: View?, val obretia: Obretia) : AdapterEvent()
        /**
         * Sent by loadAd both when an ad arrives and when it is already cached for the position.
         */
        class PlayEvent(val position: Int) : AdapterEvent()
        class SwitchEvent(val userctunes: Userctunes?) : AdapterEvent()
        class MenuEvent(val position: Int, userctunes: Userctunes?) : AdapterEvent()
    }

    class ObretiaViewHolder(val binding: ItemObretiaBinding) : RecyclerView.ViewHolder(binding.root)
    class AdViewHolder(val binding: ListContainerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Inflated only for TYPE_ADS_CELL. Both lookups throw at creation if row_extra_cell lacks the
     * title or icon ids.
     */
    internal class ExtraCellViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        val desc: ImageView = itemView.findViewById<ImageView>(R.id.icon)!!
    }

    /**
     * Runs after all property initializers. It replaces the empty list with the "native_ads"
     * remote-config list, passing AdConfig.adUnitIdSlot1 as the second argument.
     */
    init {
        adUnitIds =
            RemoteConfig.getList("native_ads", AdConfig.adUnitIdSlot1)
    }
}
