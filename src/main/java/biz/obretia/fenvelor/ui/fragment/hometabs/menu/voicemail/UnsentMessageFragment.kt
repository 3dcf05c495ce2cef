package biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.coroutines.ListChangeObserver
import app.sheets.AudioPlayerSheet
import app.sheets.VideoPlayerSheet
import app.ui.adapter.MessageAdapter
import app.ui.binding.SendVoiceMailBinding
import app.ui.voicemail.DeleteMessageDialogBuilder
import app.ui.voicemail.UnsentMessageFragmentBase
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.PendingVMessage
import biz.obretia.fenvelor.viewmodel.HomeViewModel

/**
 * Voice and video messages recorded but not yet sent (Room `PendingVMessage`): a tap plays the
 * recorded file, the action button offers to delete it. The screen closes once none are left.
 */
class UnsentMessageFragment : UnsentMessageFragmentBase(R.layout.send_voice_mail), MessageAdapter.MessageListener {

    lateinit var binding: SendVoiceMailBinding

    /** Set by [ListChangeObserver] on the first list it receives. */
    @JvmField
    var messageAdapter: MessageAdapter? = null

    val homeViewModel: HomeViewModel by activityViewModels()

    companion object {
        const val defaultCode: Int = 0
    }

    fun getMessagesList(): RecyclerView = binding.list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SendVoiceMailBinding.bind(view)
        getMessagesList().layoutManager = LinearLayoutManager(requireContext())
        homeViewModel.voiceMessageRepository.sender.observeAll()
            .observe(viewLifecycleOwner, ListChangeObserver(this, 3))
    }

    /** Asks before deleting [message]. */
    override fun onMessageAction(message: PendingVMessage) {
        val builder = AlertDialog.Builder(requireContext(), R.style.MaterialAlertDialog_rounded)
        builder.setCancelable(false)
        DeleteMessageDialogBuilder(this, message).invoke(builder)
        builder.create().show()
    }

    /** Plays the recorded file in the audio or the video sheet. */
    override fun onMessageClick(message: PendingVMessage) {
        val path = message.filePath ?: return
        if (message.vmessage_voice) {
            val sheet = AudioPlayerSheet()
            sheet.mediaPath = path
            sheet.show(childFragmentManager, "audio_player")
        } else {
            val sheet = VideoPlayerSheet()
            sheet.mediaUrl = path
            sheet.show(childFragmentManager, "video_player")
        }
    }
}
