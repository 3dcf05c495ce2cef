/*
 * Binds a mixed list of call-log entries and native ad slots into a RecyclerView, and groups the
 * calls under sticky date headers. `getItemViewType` sends `FacebookAd` entries to ad holders and
 * everything else to call rows. Ad holders show a `NativeAd` cached in `loadedAds` under their
 * adapter position. If none is cached, they start `loadAd`, which walks `adUnitIds` through the
 * per-position index in `adUnitIndexes` and keeps the running job in `adJobs`. All three maps are
 * keyed by adapter position, so they only line up while `items` keeps its order.
 */
package app.dialer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.provider.CallLog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.GoogleAdManager
import app.config.AdConfig
import app.contacts.CallDisplayUtils
import app.prefs.AppUtils
import app.prefs.visible
import app.ui.binding.ListContainerBinding
import app.util.Logger
import app.config.RemoteConfig
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.FacebookAd
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall
import biz.obretia.fenvelor.databinding.ItemCallHistoryBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every entry in `items` must be a `RecentCall` or a `FacebookAd`, because any other type gets the
 * call view type and then fails the `RecentCall` cast in `onBindViewHolder`. `onAdSlotRequested`
 * receives the position when `loadAd` finds an ad already cached there.
 */
@SuppressLint("RestrictedApi")
class CallHistoryAdapter(
    @JvmField var items: List<Any>,
    private val context: Context,
    private val nativeAdRenderer: GoogleAdManager,
    @JvmField val onAdSlotRequested: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderAdapter<RecyclerView.ViewHolder> {
    /**
     * Only swaps the list reference and makes no notify call, so a redraw depends on the caller.
     */
    fun setItems(value: List<Any>) { items = value }



    /**
     * Every ad-load job is launched in this main-thread scope.
     */
    @JvmField val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Only `NativeAd` values are rendered, and any other non-null value leaves the ad container
     * empty.
     */
    @JvmField val loadedAds = mutableMapOf<Int, Any>()
    /**
     * Holds the latest load job per position, which is replaced on each new `loadAd` and cancelled
     * when the holder detaches.
     */
    private val adJobs = mutableMapOf<Int, Job?>()
    /**
     * Read once at construction, so it sets SIM icon visibility for every row for the adapter's
     * lifetime.
     */
    private val showSimIcon = CallDisplayUtils.hasMultipleSimAccounts(context)

    private val missedCallColor = context.getColor(R.color.record_red)
    private val defaultTextColor = context.getColor(R.color.default_textviewcolor)


    /**
     * The outgoing and incoming arrows use this theme colour, while the missed-call icon uses
     * `missedCallColor` instead.
     */
    private val iconTint = AppUtils.resolveThemeAttribute(
        context,
        com.applovin.sdk.R.attr.colorPrimary
    )

    private var sim1Icon: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_dual_sim_1_line)!!
    private var sim2Icon: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_dual_sim_2_line)!!
    /**
     * Used for any `simID` other than 1 or 2.
     */
    private var sim3Icon: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_sim_card_2_line)!!

    private var outgoingCallIcon: Drawable =
        CallDisplayUtils.tintDrawable(context, R.drawable.ic_arrow_up_right, iconTint)
    private var incomingCallIcon: Drawable =
        CallDisplayUtils.tintDrawable(context, R.drawable.ic_arrow_down_left, iconTint)
    private var incomingMissedCallIcon: Drawable =
        CallDisplayUtils.tintDrawable(context, R.drawable.ic_corner_right_up, missedCallColor)

    class CallViewHolder(val binding: ItemCallHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AdViewHolder(val binding: ListContainerBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    // Native ad unit ids, tried in order when a load fails
    private var adUnitIds: List<String> = RemoteConfig.getList("native_ads", AdConfig.adUnitIdSlot1)
    /**
     * Index into `adUnitIds` for each ad position, where a missing entry means 0.
     */
    private var adUnitIndexes:MutableMap<Int, Int> = mutableMapOf()

    class TimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dateText: TextView = view.findViewById<TextView>(R.id.textViewDate)!!
    }
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // A holder that is no longer bound reports `NO_POSITION` (-1), which matches no job, so
        // nothing is cancelled.
        adJobs[holder.bindingAdapterPosition]?.cancel()

    }

    /**
     * While true, `loadAd` returns at once, but ads already in `loadedAds` are still shown on
     * bind.
     */
    @JvmField var adsPaused=false

    /**
     * Calls on the same calendar day format to the same "dd-MM-yyyy" string and so share one
     * header id, while ad entries get -1.
     */
    override fun getHeaderId(position: Int): Long {
        if (items[position] is RecentCall){
            val date = (items[position] as RecentCall)
            return Math.abs(CallDisplayUtils.formatTimeWithPattern(date.startTS,"dd-MM-yyyy").hashCode()).toLong()
        }else{
            return -1
        }

    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent!!.context).inflate(R.layout.item_date, parent, false)
        return TimeViewHolder(v)
    }

    /**
     * Ad positions leave the header text as it was.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (items[position] is RecentCall){
            (holder as TimeViewHolder).dateText.text =
                CallDisplayUtils.formatDateLabel((items[position] as RecentCall).startTS)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // `onCreateViewHolder` treats any type other than 1 as an ad, so the value 100 only
        // matters for being different from 1.
        return if (items[position] is FacebookAd) 100 else 1
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = ItemCallHistoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            CallViewHolder(binding)
        } else {
            val binding = ListContainerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            AdViewHolder(binding)
        }
    }

     /**
      * Also the number of failed unit ids tried so far in the current pass.
      */
     fun getAdRetryCount(position: Int): Int = adUnitIndexes[position] ?: 0


fun loadAd(position: Int) {

    try {
        if (adsPaused) return
        // A cached ad is reported through the callback instead of being loaded again.
        if (loadedAds.containsKey(position)) {
            Logger.d("RESETS","LOADED ADS")
            onAdSlotRequested(position)
            return
        }

        // Cancels any earlier job for this position so that two loads do not run for one slot.
        adJobs[position]?.cancel()

        val job = scope.launch {
            try {
                withContext(Dispatchers.Main) {
                    // The failure handler keeps the index within `0..adUnitIds.size-1`, but an
                    // empty `adUnitIds` throws here, and the catch below then logs it.
                    AdLoader.Builder(context, adUnitIds[getAdRetryCount(position)])
                        .forNativeAd(AdLoadedListener(this@CallHistoryAdapter, position))
                        .withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                // With three ids, a failure at index 0 moves to 1 and reloads, a
                                // failure at 1 moves to 2 and reloads, and a failure at 2 resets
                                // to 0 without reloading. That ends the pass until the next bind
                                // calls `loadAd` again.
                                if (getAdRetryCount(position) == adUnitIds.size - 1) {
                                    adUnitIndexes[position] = 0
                                }else{
                                    adUnitIndexes[position] = getAdRetryCount(position) + 1
                                    // Re-entering `loadAd` checks `adsPaused` and `loadedAds`
                                    // again and replaces this position's job.
                                    loadAd(position)
                                }


                            }
                        })
                        .withNativeAdOptions(NativeAdOptions.Builder().build())
                        .build()
                        .loadAds(AdRequest.Builder().build(), 1)
                }
            } catch (e: CancellationException) {
                // Both catches only log and leave `adUnitIndexes` unchanged.
                e.printStackTrace()
                Logger.LOGW("Ad Loading Failed! $Unit")
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.LOGW("Ad Loading Failed! $Unit")
            }
        }

        adJobs[position] = job
    } catch (e: Exception) {
        // If setup throws, any job already recorded for this position is cancelled.
        adJobs[position]?.cancel()
    }

}



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is AdViewHolder) {


            Logger.LOGW("Getting Ads for $position")
            // Holders are recycled, so clearing the container first keeps an ad from another
            // position from showing here.
            holder.binding.fmlContainer.removeAllViews()

            when (val ad = loadedAds[position]) {
                is NativeAd -> try {
                    Logger.LOGW("Showing Ad Loaded! $position")
                    holder.binding.fmlContainer.removeAllViews()
                    nativeAdRenderer.populateUserListAd(context, ad, holder.binding.fmlContainer)
                } catch (e: Exception) {
                    Logger.LOGE("JSZ", "UserAdapter - ${e.localizedMessage}")
                    holder.binding.fmlContainer.removeAllViews()

                }
                // With nothing cached, the container stays empty for this bind while a load
                // starts.
                null ->loadAd(position)

            }
            return
        }

        // The row is read at `bindingAdapterPosition` rather than the `position` parameter.
        val call = items[holder.bindingAdapterPosition] as RecentCall
        val h = holder as CallViewHolder

        // Bind texts & icons
        val callTypeText = when (call.type) {
            CallLog.Calls.OUTGOING_TYPE -> context.getString(R.string.outgoing_call)
            CallLog.Calls.MISSED_TYPE -> context.getString(R.string.missed_call)
            else -> context.getString(R.string.incoming_call)
        }

        // This field shows the call-type label.
        h.binding.itemRecentsName.text = callTypeText

        // The time is set first so that the duration branch below can append to it.
        h.binding.itemRecentsDateTime.text = CallDisplayUtils.formatTime(call.startTS).uppercase()

        h.binding.itemRecentsDateTime.setTextColor(
            if (call.type == CallLog.Calls.MISSED_TYPE) missedCallColor else defaultTextColor
        )

        // Show duration only if not missed/rejected and > 0 seconds
        val showDuration = call.type != CallLog.Calls.MISSED_TYPE &&
                call.type != CallLog.Calls.REJECTED_TYPE &&
                call.duration > 0

        if (showDuration) {
            val durationText = CallDisplayUtils.formatDuration(call.duration)
            h.binding.itemRecentsDateTime.text = context.getString(
                R.string.two_dot_value,
                h.binding.itemRecentsDateTime.text, durationText
            )
        }

        h.binding.itemRecentsSimImage.visible(show = showSimIcon)

        if (showSimIcon) {
            // SIM ids 1 and 2 get their own icons, and any other value gets `sim3Icon`.
            val simImage = when (call.simID) {
                1 -> sim1Icon
                2 -> sim2Icon
                else -> sim3Icon
            }
            h.binding.itemRecentsSimImage.setImageDrawable(simImage)
        }

        // Rejected calls share the incoming arrow icon.
        val phoneTypeImage = when (call.type) {
            CallLog.Calls.OUTGOING_TYPE -> outgoingCallIcon
            CallLog.Calls.MISSED_TYPE -> incomingMissedCallIcon
            else -> incomingCallIcon
        }

        h.binding.itemRecentsImage.setImageDrawable(phoneTypeImage)
    }


}
