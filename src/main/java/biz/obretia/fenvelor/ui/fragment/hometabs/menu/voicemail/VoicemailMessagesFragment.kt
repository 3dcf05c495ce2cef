package biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.CallDisplayUtils
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.ui.binding.VoicemailMessagesBinding
import app.ui.voicemail.FacebookAdVisibilityUpdater
import app.ui.voicemail.MessageDialogShower
import app.ui.voicemail.MessagesScrollToPositionAction
import app.ui.voicemail.VoicePlayerOpener
import app.ui.voicemail.VoicemailMessagesFragmentBase
import app.voicemail.VoiceMessageDiffCallback
import app.voicemail.VoicemailMessagesAdapter
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.VMList
import biz.obretia.fenvelor.data.response.sync.VoiceMessage
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import kotlinx.coroutines.launch
import ui.notification.NotificationObserver

/**
 * The messages exchanged with one sender (argument "VMLIST", a [VMList]): tapping a message plays
 * it in the audio or video sheet, a long press offers to delete it (on the server, then locally).
 */
class VoicemailMessagesFragment : VoicemailMessagesFragmentBase(R.layout.voicemail_messages) {

    lateinit var binding: VoicemailMessagesBinding

    lateinit var layoutManager: LinearLayoutManager

    @JvmField
    var adapter: VoicemailMessagesAdapter? = null

    val homeViewModel: HomeViewModel by activityViewModels()

    /** The signed-in user's id: the adapter tells own messages from received ones with it. */
    private var myUserId: String = ""

    companion object {
        const val CLASS_INIT: Int = 0
        const val classInitTrigger: Int = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = VoicemailMessagesBinding.bind(view)
        adapter = null
        layoutManager = LinearLayoutManager(requireContext())
        binding.list.layoutManager = layoutManager
        CallDisplayUtils.addScrollListener(binding.list, FacebookAdVisibilityUpdater(this) as (Boolean, Boolean) -> Unit)

        val vmList = arguments?.getParcelable<VMList>("VMLIST") ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            myUserId = homeViewModel.dataManager.userId()
            // Every message carries the other party in item_members_ids and its sender in item_id:
            // the ones I sent and the ones the other party sent, in time order.
            val store = homeViewModel.voiceMessageRepository.localStore
            val sent = store.observeVoiceMessages(myUserId, vmList.getUserId())
            val received = store.observeVoiceMessages(vmList.getUserId(), vmList.getUserId())
            MediatorLiveData<List<VoiceMessage>>().apply {
                val merge = Observer<List<VoiceMessage>> {
                    value = (sent.value.orEmpty() + received.value.orEmpty()).sortedBy { it.created_date?.toLongOrNull() }
                }
                addSource(sent, merge)
                addSource(received, merge)
            }.observe(viewLifecycleOwner, NotificationObserver(this@VoicemailMessagesFragment, 1))
        }
    }

    /** Shows [messages] (ads placed between them unless the user is premium). */
    suspend fun loadMessages(messages: List<VoiceMessage>) {
        try {
            val items = AppHelper.insertFacebookAds(messages, homeViewModel.dataManager.isPremiumUser())
            val current = adapter
            if (current == null) {
                @Suppress("UNCHECKED_CAST")
                adapter = VoicemailMessagesAdapter(
                    requireContext(), items, myUserId,
                    VoicePlayerOpener(this) as (VoiceMessage) -> Unit,
                    MessageDialogShower(this) as (VoiceMessage) -> Unit,
                    googleAdManager, MessagesScrollToPositionAction(this)
                )
                binding.list.adapter = adapter
            } else {
                // Diffed against the rows still shown, then swapped in.
                val diff = DiffUtil.calculateDiff(VoiceMessageDiffCallback(current, items), true)
                current.messages = items
                diff.dispatchUpdatesTo(current)
            }
            if (messages.isNotEmpty()) binding.list.scrollToPosition(items.size - 1)
        } catch (e: Exception) {
            AppHelper.logException(e)
        }
    }

    /** Deletes [message] on the server; the local row goes once the server confirms. */
    suspend fun deleteMessage(message: VoiceMessage) {
        showProgress()
        val result = homeViewModel.voiceMessageRepository.deleteVMessage(message)
        hideProgress()
        activity?.let {
            if (result?.result == true) {
                AppUtils.showToast(it, getString(R.string.delete_success, message.item_name ?: ""))
            } else {
                AppUtils.showToast(it, getString(R.string.unable_to_delete))
            }
        }
    }
}
