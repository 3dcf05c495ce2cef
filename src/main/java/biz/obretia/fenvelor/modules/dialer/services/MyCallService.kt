package biz.obretia.fenvelor.modules.dialer.services

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.telecom.Call
import app.dialer.ads.ShowAdsLaunchAfterCall
import app.dialer.ads.ShowAdsNoActivity
import app.dialer.ads.UpdateAnsweringStyleCoroutine
import app.obretia.incall.Call2
import app.obretia.incall.CallManager
import app.obretia.incall.CallManager2
import app.obretia.incall.Connection
import app.prefs.DataManager
import base.BaseFragment
import helper.ObretiaHelper
import incall.CallNumbers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import repository.CallTimeRepo
import repository.CallerIDRepo

/**
 * The default dialer's in-call service. Telecom binds it while there are calls and hands it each
 * call; it keeps them in the call list of [CallManager2] (which opens the call screen and posts the
 * call notification), rings with the caller's ctune through [RingtoneService], picks the answering
 * style, and after the last call ends counts it and opens the after-call screen.
 */
class MyCallService : app.dialer.ads.HiltInCallService(), CallManager2.CallListener {

    lateinit var obretiaHelper: ObretiaHelper
    lateinit var callTimeRepo: CallTimeRepo
    lateinit var dataManager: DataManager
    lateinit var callerIdRepo: CallerIDRepo

    /** The answering-style fragment shown on the call screen while a call rings. */
    @JvmField
    var uiFragment: BaseFragment? = null
    @JvmField
    var autoStart: Boolean = false
    @JvmField
    var ringtoneService: RingtoneService? = null

    lateinit var callList: Call2
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var pendingRingCall: Call? = null
    /** When the incoming call that rings now arrived (0: none rings). */
    private var ringingSince = 0L
    /** True once any call of this binding was connected. */
    private var hadConversation = false

    private val ringtoneConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            ringtoneService = (binder as? RingtoneService.LocalBinder)?.service
            // A call that started ringing before the bind completed rings now.
            pendingRingCall?.let { call ->
                pendingRingCall = null
                if (call.state == Call.STATE_RINGING) {
                    scope.launch { playRingtone(this@MyCallService, call) }
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            ringtoneService = null
        }
    }

    override fun onCreate() {
        super.onCreate()
        val manager = CallManager2.getInstance()
        callList = Call2(manager)
        manager.setUp(this, callList)
        manager.addListener(this)
        CallManager.getInstance().callService = this
        bindService(Intent(this, RingtoneService::class.java), ringtoneConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        CallManager2.getInstance().removeListener(this)
        CallManager2.getInstance().tearDown()
        if (CallManager.getInstance().callService === this) {
            CallManager.getInstance().callService = null
        }
        ringtoneService?.stop()
        try {
            unbindService(ringtoneConnection)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        scope.cancel()
        super.onDestroy()
    }

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        val connection = callList.onCallAdded(call)
        if (connection.isIncoming) ringingSince = System.currentTimeMillis()
        scope.launch {
            try {
                UpdateAnsweringStyleCoroutine(this@MyCallService).run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loadCallInfo(this@MyCallService)
            if (connection.isIncoming) {
                playRingtone(this@MyCallService, call)
            }
        }
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        callList.onCallRemoved(call)
        if (callList.isEmpty) {
            ringtoneService?.stop()
            val connected = hadConversation
            hadConversation = false
            if (connected) {
                scope.launch { afterCall() }
            }
        }
    }

    override fun onCallStateChanged(oldState: CallManager2.CallState, newState: CallManager2.CallState, call: Call2?) {
        if (newState == CallManager2.CallState.INCALL && call?.activeConnection != null) {
            hadConversation = true
            // An answered incoming call: its answer time is kept for CallTimeAverageWork.
            val arrived = ringingSince
            if (arrived != 0L) scope.launch(Dispatchers.IO) { callTimeRepo.recordAnswer(arrived, System.currentTimeMillis()) }
        }
        if (newState != CallManager2.CallState.INCOMING) {
            pendingRingCall = null
            ringingSince = 0L
            ringtoneService?.stop()
        }
    }

    /** Counts the call; without premium the after-call screen opens too. */
    private suspend fun afterCall() {
        try {
            val premium = dataManager.isPremiumFlow.first()
            if (premium) ShowAdsNoActivity(this).run() else ShowAdsLaunchAfterCall(this).run()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /** Looks up the caller ID of the call shown first, so the call card finds it cached. */
        @JvmStatic
        suspend fun loadCallInfo(service: MyCallService) {
            val number = service.callList.primaryConnection?.number ?: return
            if (number.isEmpty() || number == CallNumbers.CONFERENCE_CALL) return
            try {
                service.callerIdRepo.lookupCallerInfo(number)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Rings for [call] (the ringing call when null) with the ctune stored for its number. The
         * ctune counts as played.
         */
        @JvmStatic
        suspend fun playRingtone(service: MyCallService, call: Call?) {
            val ringing = call ?: service.callList.incomingConnection?.call ?: return
            val ringtone = service.ringtoneService
            if (ringtone == null) {
                service.pendingRingCall = ringing
                return
            }
            val ctune = service.obretiaHelper.getObretiaForCall(ringing, true)
            // The call may have been answered or rejected during the lookup.
            if (CallManager2.getInstance().state == CallManager2.CallState.INCOMING
                && ringing.state == Call.STATE_RINGING
            ) {
                ringtone.play(ctune)
            }
        }
    }
}
