/*
 * Shows a list of contacts mixed with native ad slots. Each SimpleContact in items becomes a
 * contact row, and any other item becomes an ad container. Contact rows show a letter header only
 * where the first letter differs from the item above. An ad slot binds a NativeAd cached in
 * loadedAds for its position. If there is none, it calls loadAd, whose callback stores the ad and
 * calls notifyItemChanged, so the next bind shows it. Each load runs as a coroutine tracked per
 * position in adJobs, and a failed load retries with the next ad unit id.
 */
package app.dialer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.GoogleAdManager
import app.config.AdConfig
import app.contacts.CallDisplayUtils
import app.prefs.log
import app.prefs.show
import app.config.RemoteConfig
import app.ui.binding.ListContainerBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactsAdapter(
    @JvmField var items: List<Any>,
    val context: Context,
    @JvmField val onContactClick: (SimpleContact) -> Unit,
    val nativeAdHelper: GoogleAdManager,
    val onAdSlotClick:(Int)->Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun getItems(): List<Any> = items
    /**
     * While true, loadAd returns at once, so binding empty ad slots starts no requests. The
     * adapter never changes this flag itself.
     */
    var isPaused = false
    /**
     * Only the individual jobs stored in adJobs are ever cancelled, never this scope as a whole.
     */
    private val adScope = CoroutineScope(Dispatchers.IO)
    /**
     * Ads are keyed by adapter position, not by item, so an ad stays tied to its slot index. The
     * forNativeAd callback writes here and onBindViewHolder reads here.
     */
    @JvmField val loadedAds: MutableMap<Int, Any> = mutableMapOf()

    /**
     * Holds at most one load job per position. Starting a new load or detaching the slot's view
     * cancels the stored job.
     */
    @JvmField val adJobs = mutableMapOf<Int, Job>()
    private var nativeAdIds: List<String> = mutableListOf()
    /**
     * Counts failed loads per position and doubles as the index into nativeAdIds. A missing entry
     * means 0.
     */
    private var failedAttempts: MutableMap<Int, Int> = mutableMapOf()

    init {
        // If the resulting list is empty, nativeAdIds[0] in loadAd throws inside the coroutine and
        // is caught and logged, so no ad loads.
        nativeAdIds =
            RemoteConfig.getList(
                "native_ads",
                AdConfig.adUnitIdSlot1
            )
    }

    /**
     * Every lookup is forced with !!, so a layout missing any of these ids throws when the holder
     * is created.
     */
    class ContactRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contactImage: ImageView = view.findViewById<ImageView>(R.id.item_contact_image)!!
        val nameText: TextView = view.findViewById<TextView>(R.id.item_contact_name)!!
        val charsText: TextView = view.findViewById<TextView>(R.id.chars)!!
        val contactHolder: LinearLayout = view.findViewById<LinearLayout>(R.id.item_contact_holder)!!
    }

    override fun getItemCount() = items.size

    /**
     * Type 1 means a contact row. Every other item, whatever its class, gets type 100 and an ad
     * container.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SimpleContact -> 1
            else -> 100
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContactRowViewHolder -> {
                val contact = items[holder.bindingAdapterPosition] as SimpleContact


                holder.nameText.text = contact.name
                // Both letters are lowercased with Locale.ROOT, so "adam" followed by "Anna"
                // counts as one group.
                var currentChar = contact.getFirstCharacter().lowercase(Locale.ROOT)
                var previousChar : String?= null
                // For the first item, index -1 throws. If the item above is an ad, the cast
                // throws. Both cases are swallowed, leaving previousChar null, so the header is
                // shown.
                try {
                    previousChar =  (items[holder.bindingAdapterPosition-1] as SimpleContact).getFirstCharacter().lowercase(Locale.ROOT)
                }catch(e:Exception){

                }
                try {

                    holder.charsText.text = contact.getFirstCharacter().uppercase(Locale.ROOT)
                    // Only the first contact of each letter group shows the letter header
                    if(previousChar!=null && currentChar == previousChar){
                        // INVISIBLE rather than GONE keeps the header's space in the layout.
                        holder.charsText.visibility = View.INVISIBLE
                    }else{
                        holder.charsText.show()
                    }
                } catch (ignored: Exception) {
                }

                CallDisplayUtils.loadImage(
                    context,
                    contact.photoUri,
                    holder.contactImage,
                    contact.name
                )
            }

            is AdViewHolder -> {
                log("Getting Ads for $position")
                // Clearing first stops a recycled holder from showing the ad of the slot it last
                // displayed.
                holder.binding.fmlContainer.removeAllViews()
               val adView =  loadedAds[position]
                if(adView!=null){
                    when(adView){
                        is NativeAd->{
                            log("Showing Ad Loaded! $position")
                            try {
                                holder.binding.fmlContainer.removeAllViews()
                                nativeAdHelper.populateUserListAd(
                                    context,
                                    adView as NativeAd,
                                    holder.binding.fmlContainer
                                )

                            }catch (e: Exception){
                                // On failure the container is emptied, so the slot shows nothing
                                // rather than a partly filled ad.
                                log("UserAdapter - ${e.localizedMessage}")
                                holder.binding.fmlContainer.removeAllViews()
                            }
                        }
                        else->{}
                    }
                }else{
                    // When the ad arrives, notifyItemChanged re-runs this bind, which then takes
                    // the NativeAd branch.
                    loadAd(position)
                }


            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return if (viewType == 1) {
            ContactRowViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)
            ).apply {
                // The position is read at click time, because the holder is reused for different
                // items. NO_POSITION means the item is being removed, so the tap is dropped.
                contactHolder.setOnClickListener {
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onContactClick(items[bindingAdapterPosition] as SimpleContact)
                }
            }
        } else {
            AdViewHolder(
                ListContainerBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // A holder without a position yields NO_POSITION, no job matches it, and nothing is
        // cancelled.
        val position = holder.bindingAdapterPosition
        adJobs[position]?.cancel()
    }



    class AdViewHolder(val binding: ListContainerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Requests one native ad for a slot. If an ad is already cached for the slot, it calls
     * onAdSlotClick(position) instead of loading again. Otherwise it replaces any running job for
     * the slot with one that uses the ad unit at index getFailedAttempts(position).
     */
    fun loadAd(position: Int) {

        try {
            if (isPaused) return
            if (loadedAds.containsKey(position)) {
                onAdSlotClick(position)
                return
            }


            adJobs[position]?.cancel()
            adJobs[position] = adScope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        AdLoader.Builder(context, nativeAdIds[getFailedAttempts(position)])
                            .forNativeAd { nativeAd ->
                                loadedAds[position] = nativeAd
                                notifyItemChanged(position)
                            }
                            .withAdListener(object : AdListener() {
                                // With three ids, failures go 0→1 with a retry, then 1→2 with a
                                // retry. At index 2 the count resets to 0 and no retry is made, so
                                // a later bind of the slot starts again from the first id.
                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    log("Ad Loading Failed! ")
                                    // Try the next ad unit id, wrapping back to the first after the last one
                                    if (getFailedAttempts(position) == nativeAdIds.size - 1) {
                                        failedAttempts[position] = 0
                                    } else {
                                        failedAttempts[position] =
                                            getFailedAttempts(position) + 1;loadAd(position)
                                    }
                                }
                            })
                            .withNativeAdOptions(
                                NativeAdOptions.Builder().build()
                            )
                            .build().loadAds(AdRequest.Builder().build(), 1)
                    }
                } catch (e: CancellationException) {
                    // Cancellation and any other error in the load are only logged, leaving the
                    // slot without an ad.
                    log("Ad Loading Failed! ${e.printStackTrace()}")
                } catch (e: Exception) {
                    log("Ad Loading Failed! ${e.printStackTrace()}")
                }
            }
        } catch (e: Exception) {
            // Any exception while scheduling cancels whatever job is stored for the position.
            adJobs[position]?.cancel()
        }


    }

    private fun getFailedAttempts(position: Int) = failedAttempts[position] ?: 0
}
