package biz.obretia.fenvelor.modules.incallui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telecom.VideoProfile
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ads.GoogleAdManager
import app.dorvotix.CallCardFragment
import app.incall.HiltMainCallActivity
import app.obretia.incall.Call2
import app.obretia.incall.CallManager
import app.obretia.incall.CallManager2
import app.obretia.incall.setupObretia
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.Userctunes
import fragments.SendVoiceMailFragment
import prefs.ThemeSettings
import helper.ObretiaHelper
import kotlinx.coroutines.launch
import answeringstyle.GoogleLAnsweringStyle

/**
 * The call screen: the caller's ctune fills the background, the call card shows who is calling
 * and the call controls, and while the call rings the chosen answering style sits at the bottom.
 * It follows [CallManager2]'s state and closes when the last call is gone (or offers a voicemail
 * when an outgoing call went unanswered).
 */
class MainCallActivity : HiltMainCallActivity(), CallManager2.CallListener {

    lateinit var obretiaHelper: ObretiaHelper
    lateinit var googleAdManager: GoogleAdManager
    lateinit var appSettings: ThemeSettings

    /** The ctune on the background now. */
    var currentObretia: Userctunes? = null

    lateinit var binding: Binding

    class Binding(
        val root: FrameLayout,
        val container: FrameLayout,
        val callCardContainer: FrameLayout,
        val answerContainer: FrameLayout,
        val overlayContainer: FrameLayout,
    ) {
        companion object {
            fun bind(root: View): Binding = Binding(
                root as FrameLayout,
                root.findViewById(R.id.container)!!,
                root.findViewById(R.id.callCardContainer)!!,
                root.findViewById(R.id.answerContainer)!!,
                root.findViewById(R.id.overlayContainer)!!,
            )
        }
    }

    private var voiceMailShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = Binding.bind(layoutInflater.inflate(R.layout.activity_main_call, null))
        setContentView(binding.root)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(binding.callCardContainer.id, CallCardFragment())
                .commit()
        }
        CallManager2.getInstance().setInCallUi(this)
    }

    override fun onStart() {
        super.onStart()
        val manager = CallManager2.getInstance()
        manager.addListener(this)
        onCallStateChanged(manager.state, manager.state, manager.currentCall)
    }

    override fun onStop() {
        super.onStop()
        CallManager2.getInstance().removeListener(this)
    }

    override fun onDestroy() {
        CallManager2.getInstance().unsetInCallUi(this)
        super.onDestroy()
    }

    override fun onCallStateChanged(oldState: CallManager2.CallState, newState: CallManager2.CallState, call: Call2?) {
        if (newState == CallManager2.CallState.NO_CALLS) {
            // A call Telecom reports disconnected stays listed until it is removed; only then is
            // it known whether an unanswered outgoing call leaves a voicemail offer.
            if (CallManager2.getInstance().voiceMailHolder != null) {
                showVoiceMail(true)
            } else if (!voiceMailShown && call?.isEmpty != false) {
                finish()
            }
            return
        }
        showAnswerUi(newState == CallManager2.CallState.INCOMING)
        val connection = call?.primaryConnection ?: return
        lifecycleScope.launch { setupObretia(this@MainCallActivity, connection) }
    }

    /** Adds the answering style of the service (Google L when none) while ringing; removes it after. */
    private fun showAnswerUi(show: Boolean) {
        val fm = supportFragmentManager
        val current = fm.findFragmentById(binding.answerContainer.id)
        if (show && current == null) {
            val style: Fragment = CallManager.getInstance().callService?.uiFragment
                ?.takeIf { !it.isAdded } ?: GoogleLAnsweringStyle()
            fm.beginTransaction().setReorderingAllowed(true)
                .replace(binding.answerContainer.id, style).commitAllowingStateLoss()
        } else if (!show && current != null) {
            fm.beginTransaction().remove(current).commitAllowingStateLoss()
        }
    }

    /** Answers the ringing call as a voice call. */
    fun acceptCall() {
        CallManager2.getInstance().answerCall(this, VideoProfile.STATE_AUDIO_ONLY)
    }

    fun rejectCall() {
        CallManager2.getInstance().declineCall(this)
    }

    /** Shows or closes the leave-a-message screen for the unanswered outgoing call. */
    fun showVoiceMail(show: Boolean) {
        val fm = supportFragmentManager
        if (show) {
            if (voiceMailShown) return
            voiceMailShown = true
            fm.beginTransaction().setReorderingAllowed(true)
                .replace(binding.overlayContainer.id, SendVoiceMailFragment())
                .commitAllowingStateLoss()
        } else {
            voiceMailShown = false
            CallManager2.getInstance().voiceMailHolder = null
            fm.findFragmentById(binding.overlayContainer.id)?.let {
                fm.beginTransaction().remove(it).commitAllowingStateLoss()
            }
            if (CallManager2.getInstance().state == CallManager2.CallState.NO_CALLS) finish()
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent =
            Intent(context, MainCallActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
    }
}
