/*
 * Shows the screen after a call to a number in the current call holder, from which the user can
 * send that number a text, a recorded audio clip or a short video, mark it as spam or not spam, or
 * close the screen. onViewCreated reads the holder, fills in contact and spam details, and starts
 * two contact lookups, one of which sets the registered flag. Permission results start the audio
 * recorder or the camera, onActivityResult collects the recorded file, and sendVoicemailFile
 * either queues it in the voice message repository or hands it to a share sheet, depending on that
 * flag. Non-premium users also get a native ad, loaded by stepping through a list of ad unit ids.
 */
package fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.PendingVMessage
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaContact
import biz.obretia.fenvelor.data.response.UserData
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.databinding.FragmentSendVoicemailBinding
import biz.obretia.fenvelor.modules.dialer.models.VoiceMailHolder
import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import app.obretia.incall.CallManager2
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.config.AdConfig
import app.prefs.AppHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ads.FileUtil
import app.ads.GoogleAdManager
import app.contacts.loadImage
import app.ui.fragments.BaseHiltFragment
import app.ui.fragments.ClickDispatcher
import app.ui.fragments.MarkNotASpamAction
import app.ui.fragments.MarkSpamAction
import app.ui.fragments.SecondaryClickHandler
import permissions.PermissionResult
import permissions.hasPermissionResult
import app.config.RemoteConfig
import app.prefs.Analytics
import app.prefs.AppUtils
import app.prefs.CacheFileManager
import app.prefs.FileUtils

/**
 * The fragment ends its host activity when it has nothing to show, and after a message is queued
 * or an SMS app is opened, so it assumes it is the main content of a single-purpose activity.
 */
class SendVoiceMailFragment : BaseHiltFragment(R.layout.fragment_send_voicemail) {
    lateinit var binding: FragmentSendVoicemailBinding
    /**
     * Filled from CallManager2 in onViewCreated. When it is null or its number is null or empty,
     * the activity is finished before any listener is set.
     */
    @JvmField
    var voiceMailHolder: VoiceMailHolder? = null

    /**
     * Created just before the camera is launched and read back when request 105 returns, so it
     * must survive between those two calls.
     */
    var videoFile: File? = null
    /**
     * Starts false and turns true only when the contact lookup in onViewCreated finds
     * registeredContacts. A send that happens before that lookup finishes goes to the share sheet.
     */
    var registered = false
    /**
     * Filled once from remote config when the first cached ad is missing. adIndex points at the
     * unit id to try next.
     */
    var adIds: List<String> = ArrayList()
    var adIndex = 0
    private val homeViewModel: HomeViewModel by activityViewModels()
    val callerIdViewModel: CallerIdViewModel by activityViewModels()

    private fun adLoader(): GoogleAdManager = googleAdManager

    private fun finishActivity() {
        val activity: Activity? = getActivity()
        activity?.finish()
    }

    /**
     * Returns an empty string when there is no holder or no number, so callers never see null.
     */
    fun getVoiceMailNumber(): String {
        return voiceMailHolder?.number ?: ""
    }

    // True when the voicemail number is not the signed-in user's own number
    suspend fun isNotOwnNumber(): Boolean {
        val number = getVoiceMailNumber()
        // The number is formatted with the first country code the data manager emits, so it can be
        // compared with the stored phone of the user.
        val formatted: String = AppUtils.formatPhoneNumber(number, homeViewModel.dataManager.countryCode.first())
        val userData: UserData? = homeViewModel.userFlow.first()
        // When no user is signed in, the comparison is against null and the result is true.
        return formatted != userData?.phone
    }

    private fun loadProfilePicture(picture: String, name: String) {
        loadImage(requireContext(), picture, binding.imgProPic, name)
    }

    private fun showPermissionDialog(permissionResult: PermissionResult) {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_rounded)
        // The dialog cannot be dismissed by tapping outside it. The OK button has no listener and
        // only closes it.
        builder.setCancelable(false)
        builder.setMessage(permissionResult.toString())
        builder.setPositiveButton(android.R.string.ok, null)
        builder.create().show()
    }

    private fun showNativeAd() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // When no ad is loaded, nothing changes. Otherwise any earlier ad view is removed
            // first, so the container holds at most one ad.
            val ad = nativeAd ?: return@launch
            val adView = NativeAdView(requireContext())
            adView.setNativeAd(ad)
            binding.nativeAdContainer.removeAllViews()
            binding.nativeAdContainer.addView(adView)
        }
    }

    private fun loadAds() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The premium check runs before anything else, so premium users never trigger an ad
            // load or a remote config read.
            val isPremium: Boolean = homeViewModel.dataManager.isPremiumUser()
            if (!isPremium) {
                // An ad already held by the shared ad manager is shown at once, with no network
                // request.
                nativeAd = adLoader().nativeAd
                if (nativeAd == null) {
                    if (adIds.isEmpty()) {
                        adIds = RemoteConfig.getList("native_ads", AdConfig.adUnitIdSlot1)
                    }
                    // This job runs in the fragment's lifecycleScope, not the view's, so it can
                    // outlive the view. onDestroy cancels it.
                    adJob = lifecycleScope.launch {
                        loadNativeAd()
                    }
                } else {
                    showNativeAd()
                }
            }
        }
    }

    // Tries the ad units one after another; failures are ignored
    private suspend fun loadNativeAd() {
        try {
            // An empty adIds list makes this index lookup throw, and the catch block below absorbs
            // it.
            nativeAd = adLoader().loadNativeAd(context, adIds[adIndex], logTag)
            if (nativeAd == null) {
                // Example with three ids: a miss at index 0 moves to index 1 and calls loadAds
                // again, which checks the cached ad and the premium flag before retrying. A miss
                // at index 2 resets the index to 0 and stops retrying.
                if (adIndex == adIds.size - 1) {
                    adIndex = 0
                } else {
                    adIndex++
                    loadAds()
                }
            } else {
                showNativeAd()
            }
        } catch (ex: Exception) {
        }
    }

    // Registered numbers get the message directly, others receive it through a share sheet
    private fun sendVoicemailFile(isVoice: Boolean, filePath: String) {
        // Registered numbers get the file queued in the app's own sending queue. For other
        // numbers, the file is offered to other apps.
        if (registered) {
            viewLifecycleOwner.lifecycleScope.launch {
                sendMessage(filePath, isVoice)
            }
        } else {
            Analytics.logEvent("VoicemailSentViaOtherApps")
            val activity: Context? = getActivity()
            if (activity != null) {
                val context = requireContext()
                // The authority must match a FileProvider declared for this package. If the file
                // lies outside that provider's configured paths, getUriForFile throws, and this
                // call is not inside the try block.
                val uri: Uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    File(filePath)
                )
                // The wildcard type lets both audio and video files go to any app that accepts a
                // shared stream.
                val intent: Intent = Intent(Intent.ACTION_SEND).setType("*/*")
                intent.putExtra(
                    Intent.EXTRA_TEXT, "World's most customizable phone app, check out Tunora" + "\n\n" +
                            "Download it today from playstore " + "https://play.google.com/store/apps/details?id=" + activity.packageName
                )
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                try {
                    // When no app can take the share intent, the exception is caught and a toast
                    // is shown instead.
                    startActivity(Intent.createChooser(intent, getString(R.string.share_voicemail)))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    AppUtils.showToast(activity, getString(R.string.no_app_for_this))
                }
            }
        }
    }

    // Marks the voicemail number as spam (or not spam); the action hides the loading indicator again
    // and closes the screen on success. It runs in the view's scope, so it stops with the view.
    private fun markSpamClicked(spam: Boolean) {
        val number = getVoiceMailNumber()
        // The loading indicator stays visible until the spam action hides it.
        showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            if (spam) MarkSpamAction(this@SendVoiceMailFragment, number).execute()
            else MarkNotASpamAction(this@SendVoiceMailFragment, number).execute()
        }
    }

    // Opens a messaging app addressed to the number, then closes the call task. Nothing happens
    // without a holder or number.
    /** The send-message button, for listeners outside the fragment (app.ui.ClickHandler kind 1). */
    fun onSendClicked() = sendSmsMessage()

    private fun sendSmsMessage() {
        Analytics.logEvent("MessageFromVoicemail")
        // Without a holder or number, the method returns right after logging the event.
        val number: String = voiceMailHolder?.number ?: return
        // An sms URI with the number as its scheme-specific part opens a messaging app already
        // addressed to that number.
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null))
        try {
            startActivity(intent)
            // The whole task is removed only after the messaging app starts. On failure the screen
            // stays open and shows a toast.
            getActivity()?.finishAndRemoveTask()
        } catch (ex: Exception) {
            ex.printStackTrace()
            getActivity()?.let { AppUtils.showToast(it, getString(R.string.no_app_for_this)) }
        }
    }

    private suspend fun sendMessage(filePath: String, vmessage: Boolean) {
        // The pending message records the file path and whether it is audio (true) or video
        // (false). Its phone is set only when the holder has a number.
        val pendingVMessage = PendingVMessage()
        pendingVMessage.filePath = filePath
        pendingVMessage.vmessage_voice = vmessage
        if (voiceMailHolder != null) {
            val number: String? = voiceMailHolder!!.number
            if (number != null) {
                // The phone is stored in the same country-code format used by isNotOwnNumber.
                pendingVMessage.phone = AppUtils.formatPhoneNumber(number, homeViewModel.dataManager.countryCode.first())
            }
        }
        // Queuing happens before the toast and the finish, so the message is handed over even
        // though the activity closes right after.
        homeViewModel.voiceMessageRepository.addForSending(pendingVMessage)
        val activity: Activity? = getActivity()
        if (activity != null) {
            AppUtils.showToast(activity, getString(R.string.message_sent))
        }
        finishActivity()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 105 is the camera capture started below. Its file is the videoFile created
        // beforehand, so the returned intent is not read.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            if (videoFile != null) {
                sendVoicemailFile(false, videoFile!!.absolutePath)
            }
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val uri: Uri? = data.data
                if (uri != null) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // If the path cannot be resolved and is null, nothing is sent and no
                        // message is shown.
                        val filePath: String? = FileUtil.getPath(uri, false)
                        if (filePath != null) {
                            sendVoicemailFile(true, filePath)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the ad loading job started in the fragment's scope. Jobs in the view's scope
        // have already stopped by this point.
        adJob?.cancel()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The first callback handles the granted outcomes. Both remaining callbacks show the
        // result text in a dialog.
        hasPermissionResult(this, requestCode, permissions, grantResults, { result ->
            if (result == PermissionResult.GRANTED) {
                // GRANTED opens the audio recorder, and its result returns under request 104.
                startActivityForResult(Intent(requireContext(), AudioRecorder::class.java), 104)
            }
            if (result == PermissionResult.CAMERA) {
                // The cache directories are created, and the parent folder is made if it is still
                // missing, before createTempFile, which needs an existing directory.
                CacheFileManager.createCacheDirectories()
                val parent = File(CacheFileManager.getVideoCacheDirectory())
                if (!parent.exists()) {
                    parent.mkdirs()
                }
                // The file name starts with the current time in milliseconds, and createTempFile
                // adds its own random part, so names do not collide.
                videoFile = File.createTempFile(System.currentTimeMillis().toString() + "_Tunora", ".mp4", parent)
                val captureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                captureIntent.putExtra("android.media.action.VIDEO_CAMERA", 1)
                // Quality 0 asks the camera app for low quality. The size cap of 5L * 1024L *
                // 1024L is 5,242,880 bytes, and the duration cap is 20 seconds.
                captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0)
                captureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 5L * 1024L * 1024L)
                captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20)
                // The camera app writes into videoFile through this URI, which is why the file had
                // to exist before the intent started.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, CacheFileManager.getUriForFile2(requireContext(), videoFile!!))
                startActivityForResult(captureIntent, 105)
            }
        }, { response -> showPermissionDialog(response) }
        ) { response -> showPermissionDialog(response) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSendVoicemailBinding.bind(view)
        val b: FragmentSendVoicemailBinding = binding
        // The holder is read from the CallManager2 singleton rather than from fragment arguments,
        // so it reflects the call manager's state when the view is created.
        voiceMailHolder = CallManager2.getInstance().voiceMailHolder
        // With no usable number, every setup step is skipped and the activity is finished below.
        if (voiceMailHolder != null && !voiceMailHolder!!.number.isNullOrEmpty()) {
            b.close.setOnClickListener { finishActivity() }
            b.time.setText(AppUtils.formatTime(System.currentTimeMillis()))
            b.txtPhoneNumber.setText(getVoiceMailNumber())
            b.voicemailCard.setCardBackgroundColor(AppUtils.getSecondaryColor(requireContext()))
            val number: String? = voiceMailHolder?.number
            if (number != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // An unknown number hides the mark-as-spam button, shows the unknown label and
                    // uses "U" as the placeholder initial for the picture.
                    val contact: ObretiaContact? = homeViewModel.contactsRepository.getContact(number)
                    if (contact == null) {
                        AppUtils.hide(binding.markAsSpam)
                        binding.txtContactName.setText(getString(R.string.unknown))
                        loadProfilePicture("", "U")
                        return@launch
                    }

                    // An empty contact name falls back to the same unknown label, and that label
                    // is also passed to the picture loader for its placeholder.
                    val name: String = if (contact.getName().isEmpty()) getString(R.string.unknown) else contact.getName()
                    binding.txtContactName.setText(name)
                    AppUtils.setVisibleOrInvisible(binding.verifiedImageBorder, contact.isFromObretiaDataSource())
                    AppUtils.setVisible(binding.markAsNotSpam, contact.showMarkAsNotSpam())
                    AppUtils.setVisible(binding.markAsSpam, contact.showMarkAsSpam())
                    val callerInfo: ObretiaCallerInfo? = contact.callerInfo
                    AppUtils.setVisible(binding.spamInfoText, callerInfo != null && callerInfo.isSpam)
                    // Spam numbers get the spam icon instead of a photo, a spam background colour
                    // and tinted icons. Other numbers get their picture and the secondary colour.
                    if (contact.callerInfo?.isSpam == true) {
                        // A missing caller info or report count is shown as 0 reports.
                        val reports: String = getString(R.string.spam_reports, contact.callerInfo?.spamReportsCount() ?: 0)
                        binding.spamInfoText.setText(reports)
                        Glide.with(this@SendVoiceMailFragment).load(R.drawable.ic_spam_number).circleCrop().into(binding.imgProPic)
                        binding.voicemailCard.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.voiceMailSpamBgColor
                            )
                        )
                        AppUtils.setTint(binding.close, requireContext(), R.color.voiceMailIconColor)
                        AppUtils.setTint(binding.callIcon, requireContext(), R.color.voiceMailIconColor)
                        AppUtils.setTint(binding.messageIcon, requireContext(), R.color.voiceMailIconColor)
                        AppUtils.setTint(binding.voicemailIcon, requireContext(), R.color.voiceMailIconColor)
                    } else {
                        loadProfilePicture(contact.picture(), name)
                        binding.voicemailCard.setCardBackgroundColor(AppUtils.getSecondaryColor(requireContext()))
                    }
                }
            }
            b.markAsSpam.setOnClickListener(View.OnClickListener { v -> markSpamClicked(true) })
            b.markAsNotSpam.setOnClickListener(View.OnClickListener { v -> markSpamClicked(false) })
            b.retryCall.setOnClickListener(ClickDispatcher(this, 0))
            b.btnSendMessage.setOnClickListener(View.OnClickListener { v -> sendSmsMessage() })
            b.sendVoicemail.setOnClickListener(SecondaryClickHandler(this, 0))
            val registeredNumber: String? = voiceMailHolder?.number
            if (registeredNumber != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // This is a second lookup of the same contact, separate from the display
                    // lookup above. Only the presence of registeredContacts matters here.
                    val obretia = homeViewModel.contactsRepository.getContact(registeredNumber)?.registeredContacts
                    registered = obretia != null
                }
            }
            b.root.setBackgroundColor(
                AppUtils.resolveThemeAttribute(
                    requireContext(),
                    R.attr.colorSurface
                )
            )
            loadAds()
            // The listener returns the insets unchanged, so the view's own inset handling is
            // replaced and no padding is added to this layout.
            ViewCompat.setOnApplyWindowInsetsListener(b.bottomLinearLayout) { v, windowInsets -> windowInsets }
            // Picks a random cached category image as the background
            CacheFileManager.createCacheDirectories()
            // Each non-empty subfolder of the category cache folder is searched for image files,
            // and one of them is chosen at random as the background.
            val dir = File(CacheFileManager.getFilesRootPath(), requireContext().getString(R.string.MyObretiaCategoryCacheDirectory))
            val files: MutableList<String> = ArrayList()
            val localFiles: Array<File>? = dir.listFiles()
            if (localFiles != null) {
                for (localFile in localFiles.filter { FileUtils.getFolderSize(it) > 0 }) {
                    // If listing a subfolder returns null, onViewCreated returns at this point and
                    // no background image is set.
                    val innerFiles: Array<File> = localFile.listFiles() ?: return
                    files.addAll(innerFiles.filter { AppUtils.isImageUrl(it.absolutePath) }.map { it.absolutePath })
                }
            }
            // With no cached images, the background keeps the surface colour set above.
            if (files.isNotEmpty()) {
                val loc: String = files.random()
                Glide.with(this).load(loc).centerCrop().into(b.bgImage)
            }
            // Returning here keeps the finishActivity call below for the case where there is no
            // number.
            return
        }
        finishActivity()
    }
}
