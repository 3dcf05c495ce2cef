package app.dorvotix

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.obretia.incall.Call2
import app.obretia.incall.CallManager
import app.obretia.incall.CallManager2
import app.obretia.incall.CallTuneHolder
import app.obretia.incall.Connection
import app.prefs.AppUtils
import app.prefs.DataManager
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.modules.incallui.Fragments.DialpadFragment
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel
import com.google.android.material.chip.Chip
import incall.CallNumbers
import kotlinx.coroutines.launch

/**
 * The caller card of the call screen: name (from contacts, else from the caller-ID server),
 * number, photo and spam chip, call state and timer, and the in-call buttons (mute, speaker, hold,
 * keypad, hang up). Its presenter follows [CallManager2] while the view exists.
 */
class CallCardFragment : HiltBaseFragment<CallCardFragment.CardPresenter, CallCardFragment>(),
    app.obretia.incall.ViewModelBase {

    lateinit var dataManager: DataManager

    val callerIdViewModel: CallerIdViewModel by viewModels()

    /** The number the card shows now; caller-ID results for other numbers are dropped. */
    var currentNumber: String? = null

    var callerChip: Chip? = null
    var avatarView: ImageView? = null
    var photoView: ImageView? = null
    var rootView: View? = null
    /** The keypad container, shown while [isToggled]. */
    var toggleView: View? = null
    var isToggled = false

    private var nameView: TextView? = null
    private var numberView: TextView? = null
    private var stateView: TextView? = null
    private var timerView: Chronometer? = null
    private var holdButton: CompoundButton? = null
    private var muteButton: CompoundButton? = null
    private var speakerButton: CompoundButton? = null

    val callTuneHolder: CallTuneHolder<CallCardFragment>?
        get() = presenter

    /** The card's calls for a tap on it: the held call behind the one shown; null with no presenter. */
    val stateHolder: CallTuneState?
        get() = presenter?.let { card ->
            CallTuneState(CallManager2.getInstance().call?.connections?.firstOrNull {
                it !== card.primary && it.state == Connection.ONHOLD
            })
        }

    override fun createPresenter(): CardPresenter = CardPresenter()

    override fun getUi(): CallCardFragment = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_call_card, container, false)
        rootView = view
        photoView = view.findViewById(R.id.callerPhoto)
        avatarView = view.findViewById(R.id.spamAvatar)
        nameView = view.findViewById(R.id.callerName)
        numberView = view.findViewById(R.id.callerNumber)
        callerChip = view.findViewById(R.id.callerChip)
        stateView = view.findViewById(R.id.callState)
        timerView = view.findViewById(R.id.callTimer)
        toggleView = view.findViewById(R.id.dialpadContainer)
        muteButton = view.findViewById(R.id.muteButton)
        speakerButton = view.findViewById(R.id.speakerButton)
        holdButton = view.findViewById(R.id.holdButton)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.endCallButton)?.setOnClickListener { presenter?.endCallClicked() }
        muteButton?.setOnClickListener { CallManager.getInstance().mute(muteButton!!.isChecked) }
        speakerButton?.setOnClickListener { CallManager.getInstance().setSpeaker(speakerButton!!.isChecked) }
        holdButton?.setOnClickListener { presenter?.holdClicked(holdButton!!.isChecked) }
        view.findViewById<View>(R.id.keypadButton)?.setOnClickListener { toggleKeypad() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
        photoView = null
        avatarView = null
        nameView = null
        numberView = null
        callerChip = null
        stateView = null
        timerView = null
        toggleView = null
        muteButton = null
        speakerButton = null
        holdButton = null
    }

    /** Shows or hides the in-call keypad; only during a call. */
    fun toggleKeypad() {
        if (CallManager2.getInstance().state != CallManager2.CallState.INCALL) return
        isToggled = !isToggled
        if (isToggled && childFragmentManager.findFragmentById(R.id.dialpadContainer) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.dialpadContainer, DialpadFragment())
                .commitAllowingStateLoss()
        }
        toggleView?.let { AppUtils.setVisible(it, isToggled) }
    }

    fun updateName(name: String, isNumber: Boolean) {
        nameView?.text = name
    }

    fun updateNumber(number: String) {
        currentNumber = number
    }

    /** Shows the number under the name, with its label (e.g. "Mobile") when there is one. */
    fun showNumber(number: String, label: String) {
        numberView?.let {
            it.text = if (label.isEmpty()) number else "$label $number"
            AppUtils.show(it)
        }
    }

    private fun showConnection(connection: Connection?) {
        if (connection == null || view == null) return
        val number = connection.number
        if (number != currentNumber) {
            currentNumber = number
            bindCaller(number)
        }
        val stateText = when (connection.state) {
            Connection.INCOMING, Connection.CALL_WAITING -> R.string.incall_state_incoming
            Connection.DIALING, Connection.REDIALING, Connection.CONNECTING -> R.string.incall_state_dialing
            Connection.ONHOLD -> R.string.incall_state_on_hold
            Connection.DISCONNECTING, Connection.DISCONNECTED -> R.string.incall_state_ended
            else -> R.string.incall_state_active
        }
        stateView?.setText(stateText)
        holdButton?.isChecked = connection.state == Connection.ONHOLD
        muteButton?.isChecked = CallManager.getInstance().isMuted
        speakerButton?.isChecked = CallManager.getInstance().isSpeakerOn
        val inCall = connection.state == Connection.ACTIVE || connection.state == Connection.ONHOLD
        view?.findViewById<View>(R.id.callButtons)?.let { AppUtils.setVisible(it, inCall) }
        view?.findViewById<View>(R.id.endCallButton)?.let {
            AppUtils.setVisible(it, !connection.isIncoming)
        }
        timerView?.let { timer ->
            val connectTime = connection.connectTimeMillis
            if (connection.state == Connection.ACTIVE && connectTime > 0) {
                timer.base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - connectTime)
                timer.start()
                AppUtils.show(timer)
            } else {
                timer.stop()
                if (!inCall) AppUtils.hide(timer)
            }
        }
    }

    /** Name from the phone's contacts; otherwise the number now and the caller-ID lookup after. */
    private fun bindCaller(number: String) {
        callerChip?.let { AppUtils.hide(it) }
        avatarView?.visibility = View.GONE
        if (number.isEmpty() || number == CallNumbers.CONFERENCE_CALL) {
            updateName(getString(R.string.incall_unknown_number), false)
            numberView?.let { AppUtils.hide(it) }
            return
        }
        val contactName = lookupContactName(number)
        if (contactName != null) {
            updateName(contactName, false)
            showNumber(number, "")
        } else {
            updateName(number, true)
            numberView?.let { AppUtils.hide(it) }
            viewLifecycleOwner.lifecycleScope.launch { loadCallerInfo(this@CallCardFragment, number) }
        }
    }

    private fun lookupContactName(number: String): String? {
        val context = context ?: return null
        return try {
            val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
            val cursor: Cursor? = context.contentResolver.query(
                uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null
            )
            cursor?.use { if (it.moveToFirst()) it.getString(0) else null }
        } catch (e: SecurityException) {
            // No contacts permission: the server lookup names the caller.
            null
        }
    }

    /** Keeps the card on the call shown first. */
    class CardPresenter : CallTuneHolder<CallCardFragment>(), CallManager2.CallListener {
        var primary: Connection? = null

        override fun onUiReady(ui: CallCardFragment) {
            super.onUiReady(ui)
            val manager = CallManager2.getInstance()
            manager.addListener(this)
            onCallStateChanged(manager.state, manager.state, manager.currentCall)
        }

        override fun onUiUnready(ui: CallCardFragment) {
            CallManager2.getInstance().removeListener(this)
            super.onUiUnready(ui)
        }

        override fun onCallStateChanged(oldState: CallManager2.CallState, newState: CallManager2.CallState, call: Call2?) {
            primary = call?.primaryConnection ?: primary
            ui?.showConnection(primary)
        }

        /** Hangs up the call shown; the card shows "ending" until Telecom confirms. */
        fun endCallClicked() {
            val connection = primary ?: return
            val callId = connection.callId
            connection.state = Connection.DISCONNECTING
            ui?.showConnection(connection)
            CallManager.getInstance().disconnect(callId)
        }

        fun holdClicked(hold: Boolean) {
            val connection = primary ?: return
            if (hold) CallManager.getInstance().hold(connection.callId)
            else CallManager.getInstance().unhold(connection.callId)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
