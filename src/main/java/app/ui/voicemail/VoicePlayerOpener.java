/*
 * Opens a player sheet for the voicemail entry it is given: an audio player for voice messages and
 * a video player for every other entry. The file URL is handed to the sheet before the sheet is
 * shown in the fragment's child fragment manager.
 */
package app.ui.voicemail;

import app.sheets.AudioPlayerSheet;
import app.sheets.VideoPlayerSheet;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailMessagesFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class VoicePlayerOpener extends Lambda implements Function1 {
	public final VoicemailMessagesFragment fragment;

	public VoicePlayerOpener(VoicemailMessagesFragment voicemailMessagesFragment) {
		super(1);
		this.fragment = voicemailMessagesFragment;
	}

	@Override // ij.Function1
	public Object invoke(Object obj) {
		VoiceMessage voiceMessage = (VoiceMessage) obj;
		Intrinsics.checkNotNullParameter(voiceMessage, "it");
		VoicemailMessagesFragment voicemailMessagesFragment = this.fragment;
		// read only to make sure the fragment class is initialized
		int classInit = VoicemailMessagesFragment.CLASS_INIT;
		Objects.requireNonNull(voicemailMessagesFragment);
		// isVoiceMessage alone picks the player, so any entry for which it returns false goes to
		// the video sheet.
		if (voiceMessage.isVoiceMessage()) {
			String fileUrl = voiceMessage.getFileUrl();
			// A null file URL fails here with a NullPointerException before any sheet is created.
			Intrinsics.checkNotNullParameter(fileUrl, "filePath");
			AudioPlayerSheet audioPlayerSheet = new AudioPlayerSheet();
			// The path is set on the new sheet before show, so it is already in place when the
			// sheet starts.
			audioPlayerSheet.mediaPath = fileUrl;
			// The child fragment manager ties the sheet to this fragment, and the tag names the
			// sheet within that manager.
			audioPlayerSheet.show(voicemailMessagesFragment.getChildFragmentManager(), "audio_player");
		} else {
			String fileUrl = voiceMessage.getFileUrl();
			Intrinsics.checkNotNullParameter(fileUrl, "filePath");
			VideoPlayerSheet videoPlayerSheet = new VideoPlayerSheet();
			videoPlayerSheet.mediaUrl = fileUrl;
			videoPlayerSheet.show(voicemailMessagesFragment.getChildFragmentManager(), "video_player");
		}
		return Unit.INSTANCE;
	}
}
