/*
 * Feeds a RecyclerView with a mixed list of recent call rows and native ad slots, plus sticky date
 * headers from the StickyHeaderAdapter interface. Binding a call row fills in its name, picture,
 * time, duration, SIM and direction icons, and taps on the row are passed to the listener as
 * AdapterEvent objects. Binding an ad slot shows the ad stored in loadedAds, or calls loadAd,
 * which starts an AdLoader job and, on each failure, moves that position on to the next ad unit
 * id. All ad state is keyed by adapter position, so replacing items does not clear it. Header ids
 * group call rows by calendar day.
 */
package app.dialer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.GoogleAdManager
import app.config.AdConfig
import app.contacts.CallDisplayUtils
import app.prefs.AppUtils
import app.config.RemoteConfig
import app.ui.adapter.ViewClickListener
import app.ui.binding.ItemRecentBinding
import app.ui.binding.ListContainerBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall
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
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import java.util.concurrent.CancellationException
import kotlin.math.abs

/**
 * Adapter over a mixed list in which ObretiaRecentCall entries are call rows and every other
 * element is a native ad slot; ad state is kept per adapter position.
 */
class RecentAdapter(recentCalls: List<Any>, val context: Context, @JvmField val listener: AdapterEventListener?, private val gam: GoogleAdManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<RecyclerView.ViewHolder> {
    /**
     * Read once at construction, so showing the SIM icon is fixed for the adapter's lifetime.
     */
    private val IS_DUAL_SIM = CallDisplayUtils.hasMultipleSimAccounts(context)
    private val missedCallColor: Int = context.getColor(R.color.record_red)
    private val textColor: Int = context.getColor(R.color.default_textviewcolor)
    private val accentColor = context.getColor(R.color.teal_200)
    /**
     * Loaded in init with !!, so a missing drawable throws while the adapter is being built; simID
     * 1 and 2 get their own icon and any other value gets sim3Icon.
     */
    lateinit var sim1Icon: Drawable
    lateinit var sim2Icon: Drawable
    lateinit var sim3Icon: Drawable
    /**
     * Tinted once in init; each row of a given direction is given this same Drawable object.
     */
    lateinit var outgoingCallIcon: Drawable
    lateinit var incomingCallIcon: Drawable
    lateinit var incomingMissedCallIcon: Drawable

    /**
     * When true, loadAd returns at once, so ad slots without a stored ad stay empty; ads already
     * in loadedAds are still shown.
     */
    var adsDisabled = false
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Keyed by adapter position, not by item. Any key, even one mapped to null, stops loadAd from
     * requesting again; a value that is not a NativeAd leaves the slot empty.
     */
    @JvmField val loadedAds = mutableMapOf<Int, Any?>()
    /**
     * At most one tracked job per position: loadAd cancels the previous job before storing a new
     * one, and detaching an ad view cancels the job for its position.
     */
    val adLoadJobs = mutableMapOf<Int, Job>()
    /**
     * Ad unit ids in failover order, read from RemoteConfig with AdConfig.adUnitIdSlot1 passed as
     * the fallback.
     */
    var nativeAdUnitIds = RemoteConfig.getList("native_ads", AdConfig.adUnitIdSlot1)
    /**
     * Per-position index into nativeAdUnitIds; a missing entry means 0. With three ids, repeated
     * failures at position 4 move it 0 to 1 to 2 and then back to 0.
     */
    private var failoverIndexes = mutableMapOf<Int, Int>()

    init {
        sim1Icon = ContextCompat.getDrawable(context, R.drawable.ic_dual_sim_1_line)!!
        sim2Icon = ContextCompat.getDrawable(context, R.drawable.ic_dual_sim_2_line)!!
        sim3Icon = ContextCompat.getDrawable(context, R.drawable.ic_sim_card_2_line)!!
        outgoingCallIcon = CallDisplayUtils.tintDrawable(context, R.drawable.ic_call_made_fill, accentColor)
        incomingCallIcon = CallDisplayUtils.tintDrawable(context, R.drawable.ic_call_received_fill, accentColor)
        incomingMissedCallIcon = CallDisplayUtils.tintDrawable(context, R.drawable.ic_call_missed_fill, missedCallColor)
    }

    /** The shown rows: call rows and ad slots; replaced as a whole when the call log changes. */
    @JvmField
    var items: List<Any> = recentCalls

    /** The same list as [items]. */
    var recentCalls: List<Any>
        get() = items
        set(value) {
            // Only the reference is swapped; nothing here notifies the RecyclerView, so the caller
            // must do so.
            items = value
        }

    /**
     * Tells the listener about a tap on the call row at [position]. Nothing happens when the row is
     * unbound (NO_POSITION), the list is empty or no listener is set.
     */
    private fun rowEvent(position: Int, event: (ObretiaRecentCall) -> AdapterEvent) {
        // A negative position covers NO_POSITION (-1) for a row that is being removed or is not
        // yet laid out.
        if (position < 0 || recentCalls.isEmpty()) return
        // The cast holds because rowEvent is only wired to listeners on call-row holders.
        listener?.onAdapterEvent(event(recentCalls[position] as ObretiaRecentCall))
    }

    /** The frame an ad slot draws its native ad into. */
    private val ListContainerBinding.contentFrame: FrameLayout
        get() = nativeAdContainer

    /**
     * Sticky header holder; findViewById!! throws if item_date has no textViewDate.
     */
    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dateView: TextView = view.findViewById<TextView>(R.id.textViewDate)!!
    }

    class RecentCallViewHolder(val binding: ItemRecentBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * The holder's root is rootFrame, while ads are drawn into nativeAdContainer through
     * contentFrame.
     */
    class NativeAdViewHolder(val binding: ListContainerBinding) : RecyclerView.ViewHolder(binding.rootFrame)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        /**
         * If the holder has no position, -1 matches no job and nothing is cancelled; loadedAds is
         * left alone, so the next bind of that slot calls loadAd again.
         */
        adLoadJobs[holder.bindingAdapterPosition]?.cancel()
    }

    /**
     * In this adapter, row taps send CallEvent, image taps send RemoveEvent and loadAd sends
     * PositionEvent when the position already has an entry.
     */
    sealed class AdapterEvent {
        class CallEvent(val recentCall: ObretiaRecentCall) : AdapterEvent()
        class ViewClickEvent(val recentCall: ObretiaRecentCall, val view: View) : AdapterEvent()

        class DetailsEvent(val recentCall: ObretiaRecentCall) : AdapterEvent()

        class RemoveEvent(val recentCall: ObretiaRecentCall) : AdapterEvent()

        class PositionEvent(val position: Int) : AdapterEvent()
    }

    interface AdapterEventListener {
        fun onAdapterEvent(event: AdapterEvent)
    }

    override fun getItemCount(): Int {
        // The count includes ad slots, since every element of the list is a row.
        return recentCalls.size
    }

    override fun getItemViewType(position: Int): Int {
        // Call rows are type 1 and anything else is type 100; onCreateViewHolder only checks for
        // 1, so every other type gets an ad holder.
        return when (recentCalls[position] is ObretiaRecentCall) {
            true -> 1
            else -> 100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            // Listeners are attached once per holder and read bindingAdapterPosition at tap time,
            // so they stay correct after rows move or the holder is recycled.
            RecentCallViewHolder(ItemRecentBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
                binding.container.setOnLongClickListener(CallLongClickListener(this, this@RecentAdapter, binding))
                binding.container.setOnClickListener { rowEvent(bindingAdapterPosition) { AdapterEvent.CallEvent(it) } }
                binding.callNow.setOnClickListener(ViewClickListener(this, this@RecentAdapter, 6))
                binding.image.setOnClickListener { rowEvent(bindingAdapterPosition) { AdapterEvent.RemoveEvent(it) } }
            }
        } else {
            NativeAdViewHolder(ListContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Sets only the name and picture. If the call has no recentCall, it returns at once and leaves
     * the recycled views as they were.
     */
    fun bindRecentCall(call: ObretiaRecentCall, holder: RecentCallViewHolder) {
        val callItem = call.recentCall ?: return
        val s = call.getName()
        // The count is the number of neighbour IDs plus this call: two neighbour IDs show "Name
        // (3)", and a null or empty list shows the plain name.
        val displayName = if (callItem.neighbourIDs?.isNotEmpty() == true) {
            "$s (${callItem.neighbourIDs!!.size.plus(1)})"
        } else {
            s
        }
        holder.binding.name.text = displayName

        if (!callItem.isBlocked && call.callerInfo?.isSpam != true) {
            CallDisplayUtils.loadImage(
                context,
                call.picture(),
                holder.binding.image,
                call.getName()
            )
            // Returning here keeps the picture request from being replaced by the placeholder
            // below.
            return
        }

        // Blocked and spam numbers get a fixed placeholder instead of the caller's picture
        val placeholder = if (callItem.isBlocked) {
            R.drawable.ic_blocked_number
        } else if (call.callerInfo?.isSpam ?: false) {
            R.drawable.ic_spam_number
        } else {
            R.drawable.ic_def_number
        }
        // Glide's into() replaces any earlier request on the same ImageView, so a recycled row
        // cannot show a late picture from its previous call.
        Glide.with(context).load(placeholder).circleCrop().into(holder.binding.image)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RecentCallViewHolder -> {
                val call = (recentCalls[holder.bindingAdapterPosition] as ObretiaRecentCall)
                // A call row whose recentCall is null keeps whatever the recycled holder showed
                // before.
                val item = call.recentCall ?: return
                bindRecentCall(call, holder)
                // The lookup runs only when contactID is not positive, is not 404, and no contact
                // is attached; it runs in a new scope, separate from scope and adLoadJobs.
                if (item.contactID <= 0 && item.contactID != 404 && call.contact == null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        ContactIdLookup(this@RecentAdapter, item, call, holder)
                    }
                }

                holder.binding.apply {
                    AppUtils.setVisible(loading, call.isLoading())
                    // Invisible rather than gone, so the border keeps its space when the caller
                    // data is not valid.
                    AppUtils.setVisibleOrInvisible(verifiedImageBorder, call.callerInfo != null && call.callerInfo?.isValidData() == true)
                    dateTime.text = CallDisplayUtils.formatTime(item.startTS).uppercase()
                    // Type 3 is the type the code pairs with the missed-call icon, and it colours
                    // the time red.
                    dateTime.setTextColor(if (item.type == 3) missedCallColor else textColor)
                    // Types 3 and 5 and zero durations show only the time; otherwise the duration
                    // is joined to the time through R.string.two_dot_value.
                    if (item.type != 3 && item.type != 5 && item.duration > 0) {
                        val duration = CallDisplayUtils.formatDuration(item.duration)
                        dateTime.text = context.getString(
                            R.string.two_dot_value,
                            dateTime.text,
                            duration
                        )
                    }

                    AppUtils.setVisible(simImage, IS_DUAL_SIM)
                    if (IS_DUAL_SIM) {
                        val icon = when (item.simID) {
                            1 -> sim1Icon
                            2 -> sim2Icon
                            else -> sim3Icon
                        }
                        simImage.setImageDrawable(icon)
                    }

                    type.setImageDrawable(
                        when (item.type) {
                            2 -> outgoingCallIcon
                            3 -> incomingMissedCallIcon
                            else -> incomingCallIcon
                        }
                    )
                }
            }

            is NativeAdViewHolder -> {
                with(holder.binding) {
                    // Cleared first so a recycled holder never shows the ad of the slot it last
                    // showed.
                    contentFrame.removeAllViews()

                    // For example, with a NativeAd at position 5 the ad is drawn; with another
                    // value the frame stays empty; with no entry or a null value, loadAd(5) runs.
                    loadedAds[position]?.let { ad ->
                        if (ad is NativeAd) {
                            try {
                                contentFrame.removeAllViews()
                                gam.populateUserListAd(context, ad, contentFrame)
                            } catch (e: Exception) {
                                // If populating throws, the slot is left empty rather than half
                                // filled.
                                contentFrame.removeAllViews()
                            }
                        }
                    } ?: run {
                        loadAd(position)
                    }
                }
            }
        }
    }

    fun loadAd(position: Int) {
        try {
            if (adsDisabled) return

            // Any stored entry counts as done: the listener gets a PositionEvent and no new
            // request is made.
            if (loadedAds.containsKey(position)) {
                listener?.onAdapterEvent(AdapterEvent.PositionEvent(position))
                return
            }

            adLoadJobs[position]?.cancel()

            adLoadJobs[position] = scope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        // The unit id is chosen by this position's failover index, and one ad is
                        // requested; NativeAdLoadedHandler receives the adapter, the position and
                        // 0.
                        AdLoader.Builder(context, nativeAdUnitIds[getNativeAdIndex(position)])
                            .forNativeAd(NativeAdLoadedHandler(this@RecentAdapter, position, 0))
                            .withAdListener(object : AdListener() {
                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    // Try the next ad unit; after the last one, reset to the first without retrying
                                    if (getNativeAdIndex(position) == nativeAdUnitIds.size - 1) {
                                        failoverIndexes[position] = 0
                                    } else {
                                        failoverIndexes[position] = getNativeAdIndex(position) + 1
                                        // This re-enters loadAd with the next index; because the
                                        // position still has no loadedAds entry, a new job
                                        // replaces the current one in adLoadJobs.
                                        loadAd(position)
                                    }
                                }
                            })
                            .withNativeAdOptions(NativeAdOptions.Builder().build())
                            .build().loadAds(AdRequest.Builder().build(), 1)
                    }
                } catch (e: CancellationException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // Runs if building or launching the job throws, cancelling any job stored for the
            // position.
            adLoadJobs[position]?.cancel()
        }
    }

    fun getNativeAdIndex(position: Int): Int {
        return failoverIndexes[position] ?: 0
    }

    /**
     * Looks up one contact by its id appended to the Contacts URI and returns its display name
     * from the first row, or null when there is no row, the cursor is null or the query throws.
     */
    @SuppressLint("Range")
    fun getContactName(context: Context, contactID: String): String? {
        var name: String? = null
        try {
            val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, Uri.encode(contactID))
            val cursor = context.contentResolver.query(uri, arrayOf(ContactsContract.Data.DISPLAY_NAME), null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return name
    }


    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // The interface passes a nullable parent, so !! throws if it is null.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_date, parent, false)

        return DateViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Only call rows set the header text; a call with no recentCall gets an empty label.
        if (recentCalls[position] is ObretiaRecentCall) {
            val name = (recentCalls[position] as ObretiaRecentCall).recentCall?.let { CallDisplayUtils.formatDateLabel(it.startTS) } ?: ""
            (holder as DateViewHolder).dateView.text = name
        }
    }

    // Calls from the same day share one header
    override fun getHeaderId(position: Int): Long {
        // Calls on the same day give the same "dd-MM-yyyy" string and so the same id, so they
        // share one header. Ad rows return -1, and a call with no recentCall hashes the empty
        // string to 0.
        return when (recentCalls[position] is ObretiaRecentCall) {
            true -> {
                val call =
                    (recentCalls[position] as ObretiaRecentCall).recentCall?.let { rec -> CallDisplayUtils.formatTimeWithPattern(rec.startTS, "dd-MM-yyyy") } ?: ""
                abs(call.hashCode()).toLong()
            }

            else -> -1
        }
    }
}
