/*
 * Backs a RecyclerView list that mixes voicemail rows with native ad slots, choosing the row type
 * by whether each element is a VMList. Voicemail rows are filled from the VMList getters and
 * report taps through onVoicemailClick. Ad rows show the NativeAd stored in loadedAds for their
 * position, or else call loadAd. loadAd runs one coroutine per position, kept in adJobs, that
 * builds an AdLoader on the ad unit id picked by that position's retry count. loadedAds, adJobs
 * and retryCounts are all keyed by adapter position, and isPaused blocks new loads.
 */
package app.voicemail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ads.GoogleAdManager
import app.config.AdConfig
import app.config.RemoteConfig
import app.contacts.loadImage
import app.prefs.AppUtils.log
import app.prefs.AppUtils.setVisible
import app.prefs.AppUtils
import app.ui.adapter.AdLoadListener
import app.ui.binding.ListContainerBinding
import app.ui.binding.ItemVoicemailBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.VMList
import androidx.recyclerview.widget.RecyclerView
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
 * Any element of list that is not a VMList is treated as an ad slot, so the list decides where ads
 * appear.
 */
class VoicemailAdapter(
    private val context: Context,
    private var list: List<Any>,
    @JvmField val onVoicemailClick: (VMList) -> Unit,
    val adManager: GoogleAdManager,
    @JvmField val onAdVisible: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class VoicemailViewHolder(val binding: ItemVoicemailBinding) :
        RecyclerView.ViewHolder(binding.root)
    class NativeAdViewHolder(val binding: ListContainerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * While true, loadAd returns at once without calling onAdVisible, but coroutines already
     * launched are left running.
     */
    @JvmField var isPaused = false
    fun setPaused(value: Boolean) { isPaused = value }

    /** The rows shown (voicemails and FacebookAd places). */
    val items: List<Any> get() = list

    // Native ad unit ids, tried one after another when loading fails
    private var adUnitIds: List<String> = RemoteConfig.getList("native_ads", AdConfig.adUnitIdSlot1)

    /**
     * Per position, the index into adUnitIds to use next; a position with no entry counts as 0.
     */
    private val retryCounts = mutableMapOf<Int, Int>()

    fun getRetryCount(position: Int): Int {
        return retryCounts[position] ?: 0
    }

    /**
     * If loadedAds already holds something for the position, only onAdVisible is called. Otherwise
     * any earlier job for that position is cancelled before a new one is launched, so at most one
     * tracked load exists per position.
     */
    fun loadAd(position: Int) {
        try {
            if (isPaused) return
            if (position in loadedAds.keys) {
                onAdVisible(position)
                return
            }
            adJobs[position]?.cancel()
            val job = scope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        // With three ids, retry counts 0, 1 and 2 select the first, second and
                        // third id in turn.
                        AdLoader.Builder(context, adUnitIds[getRetryCount(position)])
                            .forNativeAd(AdLoadListener(this@VoicemailAdapter, position, 1))
                            .withAdListener(object : AdListener() {
                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    // After the last ad unit id start over, otherwise retry with the next one
                                    if (getRetryCount(position) == adUnitIds.size - 1) {
                                        retryCounts[position] = 0
                                    } else {
                                        retryCounts[position] = getRetryCount(position) + 1
                                        // Re-entering loadAd replaces this position's entry in
                                        // adJobs and still respects isPaused.
                                        loadAd(position)
                                    }
                                }
                            })
                            .withNativeAdOptions(NativeAdOptions.Builder().build())
                            .build()
                            .loadAds(AdRequest.Builder().build(), 1)
                    }
                } catch (ee: CancellationException) {
                    ee.printStackTrace()
                    log("Ad Loading Failed! ${Unit}")
                } catch (e: Exception) {
                    e.printStackTrace()
                    log("Ad Loading Failed! ${Unit}")
                }
            }
            adJobs[position] = job
        } catch (e: Exception) {
            // Cancels the job recorded for the position if setting up the load threw.
            adJobs[position]?.cancel()
        }
    }

    /**
     * Values are checked for NativeAd before display, so any other non-null value leaves the slot
     * empty and does not start a load.
     */
    @JvmField val loadedAds = mutableMapOf<Int, Any>()
    @JvmField val scope = CoroutineScope(Dispatchers.IO)
    private val adJobs = mutableMapOf<Int, Job>()

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        return if (list[position] is VMList) VIEW_TYPE_ITEM else VIEW_TYPE_AD
    }

    /**
     * Ad rows with an ad present never reach loadAd from here, so onAdVisible is not called from
     * binding them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VoicemailViewHolder -> {

                list[holder.bindingAdapterPosition].let {
                    val item = it as VMList
                    loadImage(context, item.getProfilePicture(), holder.binding.imgProfilePic, item.getName())
                    holder.binding.name.text = item.getName()
                    holder.binding.icon.setVisible(item.hasMessage())
                    holder.binding.icon.setImageResource(
                        if (item.isVoiceMessage()) R.drawable.ic_mic_fill
                        else R.drawable.ic_movie_fill
                    )
                    holder.binding.type.text =
                        if (item.isVoiceMessage()) context.getString(R.string.voice_message) else context.getString(
                            R.string.video_message
                        )
                    holder.binding.time.text = item.getTime()
                    holder.binding.count.setVisible(item.hasUnreadMessages())

                }
            }

            is NativeAdViewHolder -> {
                log("Getting Ads for $position")
                // A recycled holder can still contain the previous ad's views, so the container is
                // cleared before anything else.
                holder.binding.nativeAdContainer.removeAllViews()
                if (loadedAds.get(position) != null) {
                    if (loadedAds.get(position) is NativeAd) {
                        log("Showing Ad Loaded! $position")
                        try {
                            holder.binding.nativeAdContainer.removeAllViews()
                            val nativeAd = loadedAds[position] as NativeAd
                            adManager.populateUserListAd(
                                context,
                                nativeAd,
                                holder.binding.nativeAdContainer
                            )
                        } catch (e: Exception) {
                            log("UserAdapter - ${e.localizedMessage}")
                            holder.binding.nativeAdContainer.removeAllViews()
                        }
                    }
                } else {
                    loadAd(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_AD) {
            val view = ListContainerBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return NativeAdViewHolder(view)
        }
        val binding = ItemVoicemailBinding.inflate(LayoutInflater.from(parent.context),parent,false)

        val vh = VoicemailViewHolder(binding)
        vh.itemView.setOnClickListener {
            // Taps that land while the row has no adapter position, for example during removal,
            // are ignored so list is not indexed with -1.
            if (vh.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onVoicemailClick((list[vh.bindingAdapterPosition] as VMList))
        }
        return vh
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Cancelling only stops a coroutine that is still running. If the holder has no position,
        // the lookup finds no job.
        val position = holder.bindingAdapterPosition
        val adJob = adJobs[position]
        adJob?.cancel()
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_AD = 100
    }
}
