/*
 * Shows one caller's profile screen. onViewCreated builds the view binding by hand, reads an
 * ObretiaCallerInfo from the "CALLER_INFO" argument, records it in search history on the IO
 * dispatcher and fills the views through bindCallerInfo. bindCallerInfo sets texts, visibility and
 * click handlers, then calls loadOtherInfo, which checks the number against the device block list
 * to choose between the block and unblock buttons. When the info carries a usable userId, a
 * CallerInfoLoader is also started. The callerInfo field keeps the argument copy that the
 * toolbar's copy and share actions read.
 */
package biz.obretia.fenvelor.ui.fragment.callerid

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import app.ui.common.ClickHandler as ActionClickHandler
import app.ui.adapter.CallerDetailsClickListener
import app.ui.adapter.VideoClickListener as ExtraCellClickListener
import app.contacts.CallDisplayUtils
import app.ui.adapter.ViewClickListener
import app.callerid.jobs.CallerIDDetailsFragmentBase
import app.category.OnClickDispatcher
import app.activity.coroutines.ClickHandler
import bindings.CallerIdBinding as CallerIdDetailsBinding
import app.ui.binding.ToolbarBinding2
import kotlinx.coroutines.flow.first as firstElement
import app.ui.fragments.SecondaryClickHandler
import extensions.getBlockedNumbers
import app.contacts.loadImage
import app.callerid.jobs.CallerInfoLoader
import app.callerid.jobs.ToggleContactsContinuation
import app.listeners.ClickDispatcher
import app.prefs.AppHelper
import app.prefs.AppUtils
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
import kotlinx.coroutines.Dispatchers
import app.viewmodel.tasks.LastSearchedUpdater

import timber.log.Timber

class CallerIDDetails : CallerIDDetailsFragmentBase(R.layout.fragment_callerid_details) {
    /**
     * Assigned only in onViewCreated; bindCallerInfo, loadOtherInfo and refreshBlockStatus all
     * read it, so calling them before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CallerIdDetailsBinding
    private val homeViewModel: HomeViewModel by activityViewModels()
    val callerIdViewModel: CallerIdViewModel by activityViewModels()
    /**
     * Set only when the arguments hold a "CALLER_INFO" parcel; while it stays null the toolbar
     * copy and share items do nothing.
     */
    @JvmField var callerInfo: ObretiaCallerInfo? = null
    companion object {
        /**
         * Compared as a string, so a userId of "0", like an empty one, skips the CallerInfoLoader
         * fetch in onViewCreated.
         */
        const val DEFAULT_VALUE = 0
    }

    /** A not-spam mark is being sent: show progress until MarkNotSpamContinuation ends it. */
    fun onMarkNotSpamClicked() = showProgress()

    /** Block or unblock finished: re-read the device's block list and swap the block/unblock buttons. */
    fun refreshBlockStatus(info: ObretiaCallerInfo) = loadOtherInfo(info)

    /**
     * Toolbar menu: copies the number or shares name and number. With no caller info loaded, both
     * actions do nothing. Always returns true, so every item counts as handled, even unknown ones.
     */
    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        // Read once into a local so the null check and later uses see the same value even if the
        // field is reassigned.
        val info = callerInfo
        if (item.itemId == R.id.action_copy_number) {
            if (info != null) {
                val context = requireContext()
                // The cast is nullable and the call below is a safe call, so a missing clipboard
                // service causes no crash.
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                clipboardManager?.setPrimaryClip(ClipData.newPlainText("Number", info.mobileNo))
                AppUtils.showToast(context, context.getString(R.string.copied))
            }
        } else if (item.itemId == R.id.action_share) {
            if (info != null) {
                // The shared text is two lines: the name first, then the number.
                val text = info.name + "\n" + info.mobileNo
                val context = requireContext()
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                // startActivity can throw when the intent cannot be launched; the catch turns that
                // into a toast instead of a crash.
                try {
                    context.startActivity(Intent.createChooser(intent, ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showToast(context, context.getString(R.string.no_app_for_this))
                }
            }
        }
        return true
    }

    private fun loadOtherInfo(obretiaCallerInfo: ObretiaCallerInfo)
    {
        // Runs in the view's lifecycle scope, so the check is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            val mobileNo = obretiaCallerInfo.mobileNo
            // Suspends until the flow emits, then takes only its first value; the formatting below
            // depends on that selection.
            val preferredSim = homeViewModel.dataManager.selectedMyObretiaFlow.firstElement()
            val number = mobileNo.formatPhoneNumber(preferredSim)
            // The number counts as blocked when any stored form of a blocked entry matches it
            val isBlockedFromDevice = requireContext().getBlockedNumbers().any {
                // For example, a blocked entry whose plain number equals the formatted string
                // counts even if its normalized and compare forms differ.
                it.normalizedNumber == number || it.number == number || it.numberToCompare == number
            }
            // The block and unblock buttons always take opposite visibility, so exactly one of
            // them shows.
            binding.block.isVisible = !isBlockedFromDevice
            binding.unblock.isVisible = isBlockedFromDevice
            // The spam and not-spam buttons are decided by the info object itself, independent of
            // the device block list.
            binding.spam.isVisible = obretiaCallerInfo.showMarkAsSpam()
            binding.notSpam.isVisible = obretiaCallerInfo.showMarkAsNotSpam()
        }
    }

    /**
     * Can be called more than once on the same views, as onViewCreated and refreshes do. Every
     * listener is set again each time, replacing the earlier one, so the handlers always hold the
     * info most recently bound.
     */
    fun bindCallerInfo(obretiaCallerInfo: ObretiaCallerInfo) {
        binding.name.text = obretiaCallerInfo.name
        binding.number.text = obretiaCallerInfo.mobileNo
        // A spam caller gets the spam icon and a report count instead of their own picture;
        // otherwise the card is hidden so that a rebind of a non-spam caller clears an earlier
        // spam state.
        if (obretiaCallerInfo.isSpam) {
            binding.spamInfoCard.show()
            Glide.with(this)
                .load(R.drawable.ic_spam_number)
                .circleCrop()
                .into(binding.picture)
            binding.spamDetails.text = getString(R.string.spam_reports, obretiaCallerInfo.spamReportsCount())
        } else {
            binding.spamInfoCard.hide()
            // A null name is passed as an empty string, because loadImage takes a non-null name.
            loadImage(requireContext(), obretiaCallerInfo.picture, binding.picture, obretiaCallerInfo.name.orEmpty())
        }

        // The email row shows only for a non-empty address; the text is still set when it is
        // hidden.
        binding.emailLayout.isVisible = obretiaCallerInfo.email.isNullOrEmpty().not()
        binding.emailTv.text = obretiaCallerInfo.email
        binding.emailLayout.setOnClickListener(CallerDetailsClickListener(obretiaCallerInfo, this, 2))

        binding.callLayout.setOnClickListener(
            ClickDispatcher(
                binding,
                9
            )
        )

        // The location card and the last-seen line each show only when their value is non-empty.
        binding.locationCard.isVisible = obretiaCallerInfo.location.isNullOrEmpty().not()
        binding.location.text = obretiaCallerInfo.location
        binding.lastSeen.isVisible = obretiaCallerInfo.lastSeen.isNullOrEmpty().not()
        binding.lastSeen.text = obretiaCallerInfo.lastSeen

        binding.viewCallHistory.setOnClickListener(ViewClickListener(this, obretiaCallerInfo, 8))
        // Does nothing once the fragment is detached and activity is null.
        binding.callButton.setOnClickListener { activity?.let { CallDisplayUtils.callNumber(it, obretiaCallerInfo.mobileNo) } }
        binding.message.setOnClickListener(ClickHandler(this, obretiaCallerInfo, 9))
        binding.block.setOnClickListener(ActionClickHandler(this, obretiaCallerInfo, 9))
        binding.unblock.setOnClickListener(ExtraCellClickListener(this, obretiaCallerInfo, 8))
        binding.spam.setOnClickListener(StartupClickListener(this, obretiaCallerInfo, 8))
        binding.notSpam.setOnClickListener(OnClickDispatcher(this, obretiaCallerInfo, 6))

        loadOtherInfo(obretiaCallerInfo)
    }

    override fun onResume() {
        super.onResume()
        // viewLifecycleOwner is safe to read here, since onResume comes after onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // The contact views are refreshed on every resume, after the view exists (a contact
            // may have been added meanwhile).
            ToggleContactsContinuation(this@CallerIDDetails).run()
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
            // The arguments are positional, so their order must match the CallerIdDetailsBinding
            // constructor. The root cast fails if the layout root is not a RelativeLayout.
            CallerIdDetailsBinding(view as RelativeLayout, cardView, linearLayout1, linearLayout2, linearLayout3, circleImageView, textView1, linearLayout4, textView2,textView3,textView4,cardView2, linearLayout5, textView5,linearLayout6, textView6,circleImageView2,linearLayout7, textView7,textView8,cardView3,toolbar,linearLayout8,imageView,linearLayout9,cardView4)
        }
        // The back action pops this fragment through the navigation controller instead of
        // finishing the activity.
        setupToolbar(binding.tl.toolbar as Toolbar,
            null,
            backAction = {
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
            })
        (binding.tl.toolbar as Toolbar).apply {
            inflateMenu(R.menu.menu_callerid)
            // The menu must be inflated before clicks can arrive; every click is routed to
            // onToolbarMenuItemClick.
            setOnMenuItemClickListener { item -> onToolbarMenuItemClick(item) }
        }
        // With no arguments or no parcel, no caller data is bound and no fetch or search-history
        // update happens; the add-contact listener and the event log below still run.
        arguments?.let {
            val info = it.getParcelable<ObretiaCallerInfo>("CALLER_INFO")
            info?.let { callerInfo_ ->
                callerInfo = callerInfo_
                // Opening a caller's profile puts the number in the search history (SearchUsersFragment).
                // The updater is made here, on the main thread, where the view model may be created.
                val searched = LastSearchedUpdater(callerIdViewModel, callerInfo_)
                // Runs on the IO dispatcher so the history write stays off the main thread.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { searched.run() }
                // The argument data is bound at once, so the screen is filled before any network
                // fetch returns.
                bindCallerInfo(callerInfo_)
                callerInfo_.userId?.let { id->
                    if(id.isNotEmpty() && (id != DEFAULT_VALUE.toString())) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Failures are only printed, so the argument data stays bound; on
                            // success the fetched profile is rebound, which reruns loadOtherInfo.
                            CallerInfoLoader(this@CallerIDDetails, callerInfo_.mobileNo, callerInfo_).load()
                        }
                    }
                }
            }
        }

        // Set outside the argument branch, so it is attached even when no caller info was passed.
        binding.addContact.setOnClickListener(SecondaryClickHandler(this, 12))
        // Logged each time this view is created, not once per fragment instance.
        AppHelper.logEvent("CID_PROFILE_OPEN")
    }
}
