package biz.obretia.fenvelor.ui.fragment.callerid

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import actions.ActionClickHandler
import app.ui.adapter.CallerDetailsClickListener
import app.ui.adapter.ExtraCellClickListener
import app.ui.adapter.ItemActionClickListener
import app.ui.adapter.ViewClickListener
import app.callerid.jobs.CallerIDDetailsFragmentBase
import app.category.OnClickDispatcher
import common.ClickHandler
import databinding.CallerIdDetailsBinding
import app.ui.binding.ToolbarBinding2
import app.dialogs.MultiCallbackHandler
import flows.firstElement
import app.ui.fragments.SecondaryClickHandler
import helpers.getBlockedNumbers
import helpers.loadImage
import app.listeners.ClickDispatcher
import app.prefs.AppHelper
import utils.formatPhoneNumber
import utils.hide
import androidx.core.view.isVisible
import app.prefs.show

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.ui.activities.startup.StartupClickListener
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel
import biz.obretia.fenvelor.viewmodel.HomeViewModel

import com.bumptech.glide.Glide

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Shows one caller's details, first from the "CALLER_INFO" argument and then, when a usable userId
 * is present, from a fetched copy that rebinds the same views.
 */
class CallerIDDetails : CallerIDDetailsFragmentBase(R.layout.fragment_callerid_details) {
    private lateinit var binding: CallerIdDetailsBinding
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val callerIdViewModel: CallerIdViewModel by activityViewModels()
    private var callerInfo: ObretiaCallerInfo? = null
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private fun loadOtherInfo(obretiaCallerInfo: ObretiaCallerInfo)
    {
        // Tied to the view lifecycle, so a lookup still pending when the view is destroyed is
        // cancelled and never touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val mobileNo = obretiaCallerInfo.mobileNo
            val preferredSim = homeViewModel.dataManager.selectedMyObretiaFlow.firstElement()
            // Formatting depends on the preferred SIM, so the same raw number can compare
            // differently on another SIM.
            val number = mobileNo.formatPhoneNumber(preferredSim)
            // The number counts as blocked when any stored form of a blocked entry matches it
            val isBlockedFromDevice = requireContext().getBlockedNumbers().any {
                it.normalizedNumber == number || it.number == number || it.numberToCompare == number
            }
            // Block and unblock are always set as opposites, so exactly one of them shows.
            binding.block.isVisible = !isBlockedFromDevice
            binding.unblock.isVisible = isBlockedFromDevice
            binding.spam.isVisible = obretiaCallerInfo.showMarkAsSpam()
            binding.notSpam.isVisible = obretiaCallerInfo.showMarkAsNotSpam()
        }
    }

    /**
     * May run twice per view: once with the argument data, then with fetched data. Every view
     * state and listener is set on each call, so the second call fully replaces the first.
     */
    private fun bindCallerInfo(obretiaCallerInfo: ObretiaCallerInfo) {
        binding.name.text = obretiaCallerInfo.name
        binding.number.text = obretiaCallerInfo.mobileNo
        if (obretiaCallerInfo.isSpam) {
            binding.spamInfoCard.show()
            Glide.with(this)
                .load(R.drawable.ic_spam_number)
                .e()
                .into(binding.picture)
            binding.spamDetails.text = getString(R.string.spam_reports, obretiaCallerInfo.spamReportsCount())
        } else {
            binding.spamInfoCard.hide()
            // A null name is passed as an empty string.
            requireContext().loadImage(obretiaCallerInfo.picture, binding.picture, obretiaCallerInfo.name.orEmpty())
        }

        binding.emailLayout.isVisible = obretiaCallerInfo.email.isNullOrEmpty().not()
        binding.emailTv.text = obretiaCallerInfo.email
        binding.emailLayout.setOnClickListener(CallerDetailsClickListener(obretiaCallerInfo, this, 2))

        binding.callLayout.setOnClickListener(
            ClickDispatcher(
                binding,
                9
            )
        )

        binding.locationCard.isVisible = obretiaCallerInfo.location.isNullOrEmpty().not()
        binding.location.text = obretiaCallerInfo.location
        binding.lastSeen.isVisible = obretiaCallerInfo.lastSeen.isNullOrEmpty().not()
        binding.lastSeen.text = obretiaCallerInfo.lastSeen

        binding.viewCallHistory.setOnClickListener(ViewClickListener(this, obretiaCallerInfo, 8))
        binding.call.setOnClickListener(ItemActionClickListener(this, obretiaCallerInfo, 5))
        binding.message.setOnClickListener(ClickHandler(this, obretiaCallerInfo, 9))
        binding.block.setOnClickListener(ActionClickHandler(this, obretiaCallerInfo, 9))
        binding.unblock.setOnClickListener(ExtraCellClickListener(this, obretiaCallerInfo, 8))
        binding.spam.setOnClickListener(StartupClickListener(this, obretiaCallerInfo, 8))
        binding.notSpam.setOnClickListener(OnClickDispatcher(this, obretiaCallerInfo, 6))

        // Runs last and asynchronously, so block, unblock and spam buttons keep their previous
        // state until the coroutine resumes.
        loadOtherInfo(obretiaCallerInfo)
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
            // Invalidated on every resume, after the view exists.
            blockedList.invalidate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = run {
            // Looks up a required view, failing on the first one that is missing
            fun <T : View> required(id: Int): T =
                view.findViewById<T>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val cardView = required<CardView>(R.id.addContact)
            val linearLayout1 = required<LinearLayout>(R.id.block)
            val linearLayout2 = required<LinearLayout>(R.id.call)
            val linearLayout3 = required<LinearLayout>(R.id.callLayout)
            val circleImageView = required<ImageView>(R.id.contactImage)
            val textView1 = required<TextView>(R.id.contactName)
            val linearLayout4 = required<LinearLayout>(R.id.emailLayout)
            val textView2 = required<TextView>(R.id.emailTv)
            val textView3 = required<TextView>(R.id.lastSeen)
            val textView4 = required<TextView>(R.id.location)
            val cardView2 = required<CardView>(R.id.locationCard)
            val linearLayout5 = required<LinearLayout>(R.id.message)
            val textView5 = required<TextView>(R.id.name)
            val linearLayout6 = required<LinearLayout>(R.id.notSpam)
            val textView6= required<TextView>(R.id.number)
            val circleImageView2 = required<ImageView>(R.id.picture)
            val linearLayout7 = required<LinearLayout>(R.id.spam)
            val textView7 = required<TextView>(R.id.spamDetails)
            val textView8 = required<TextView>(R.id.spamInfo)
            val cardView3 = required<CardView>(R.id.spamInfoCard)
            val toolbar = ToolbarBinding2.bind(required<View>(R.id.tl))
            val linearLayout8 = required<LinearLayout>(R.id.unblock)
            val imageView = required<ImageView>(R.id.verified)
            val linearLayout9 = required<LinearLayout>(R.id.viewCallHistory)
            val cardView4 = required<CardView>(R.id.viewContact)
            // The root must be a RelativeLayout or the cast throws, and the views must stay in
            // constructor order.
            CallerIdDetailsBinding(view as RelativeLayout, cardView, linearLayout1, linearLayout2, linearLayout3, circleImageView, textView1, linearLayout4, textView2,textView3,textView4,cardView2, linearLayout5, textView5,linearLayout6, textView6,circleImageView2,linearLayout7, textView7,textView8,cardView3,toolbar,linearLayout8,imageView,linearLayout9,cardView4)
        }
        binding.tl.toolbar.setupToolbar(
            navigationIcon = null,
            onNavigationClick = {
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
            })
        binding.tl.toolbar.apply {
            inflateMenu(R.menu.menu_callerid)
            setOnMenuItemClickListener(MultiCallbackHandler(this@CallerIDDetails, 1))
        }
        // With no arguments or no "CALLER_INFO", nothing is bound and views keep their layout
        // defaults.
        arguments?.let {
            val info = it.getParcelable<ObretiaCallerInfo>("CALLER_INFO")
            info?.let { callerInfo_ ->
                callerInfo = callerInfo_
                bindCallerInfo(callerInfo_)
                callerInfo_.userId?.let { id->
                    if(id.isNotEmpty() && (id != DEFAULT_VALUE.toString())) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            callerIdViewModel.getCallerInfo(id).let {
                                // Loading is ignored and errors are only logged, so on failure the
                                // argument data stays bound.
                                it.handle({},{ info->
                                    info?.let { callerInfo ->
                                        requireContext().replaceDetails(callerInfo, callerInfo_)
                                        // Rebinding also reruns loadOtherInfo, so the blocked
                                        // check happens again for the fetched number.
                                        bindCallerInfo(callerInfo)
                                    }
                                },{ _,error ->
                                    error?.let { errorInfo->
                                        Timber.e("Found error while fetching caller info ${errorInfo.msg}" )
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }

        binding.addContact.setOnClickListener(SecondaryClickHandler(this, 12))
        // Logged each time the view is created, including recreation.
        AppHelper.logEvent("CID_PROFILE_OPEN")
    }
}
