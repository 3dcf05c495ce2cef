package unnamed

import android.Manifest

/**
 * A runtime permission the app asks for, with the request code its result comes back under and
 * the title and message of the dialog that explains it after a denial.
 */
sealed class MessageType(
    @JvmField val requestCode: Int,
    @JvmField val permission: String,
    @JvmField val title: String,
    @JvmField val message: String
) {
    /** Recording a voice message needs the microphone. */
    object Voice : MessageType(
        201,
        Manifest.permission.RECORD_AUDIO,
        "Microphone permission",
        "The microphone is needed to record a voice message. Allow it in the app settings."
    )

    /** Recording a video message needs the camera. */
    object Video : MessageType(
        202,
        Manifest.permission.CAMERA,
        "Camera permission",
        "The camera is needed to record a video message. Allow it in the app settings."
    )

    /** Recording audio for a ctune needs the microphone. */
    object RecordAudio : MessageType(
        203,
        Manifest.permission.RECORD_AUDIO,
        "Microphone permission",
        "The microphone is needed to record audio. Allow it in the app settings."
    )

    /** Permission names checked without a dialog of their own. */
    object Permissions {
        const val CONTACTS = Manifest.permission.READ_CONTACTS
    }

    companion object {
        /** Every permission request, looked up by request code when a result comes back. */
        @JvmField
        val all: List<MessageType> = listOf(Voice, Video, RecordAudio)
    }
}
