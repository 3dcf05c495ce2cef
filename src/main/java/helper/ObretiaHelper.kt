/*
 * Resolves the Userctunes entry to use for a telecom call, keyed by the call's number, and can
 * also log a play event and queue a played record. The lookup tries the in-memory cache first. If
 * the do_not_disturb preference is on, it builds a placeholder with a random type. Otherwise it
 * asks the repository. addObretia keeps the first non-null entry for each number. A sparse array
 * keyed by the number's hash marks numbers whose play event has been logged. Both structures live
 * as long as the helper.
 */
package helper

import android.content.SharedPreferences
import android.telecom.Call
import android.util.SparseBooleanArray

import incall.CallNumbers
import app.prefs.AppHelper
import app.prefs.AppUtils
import biz.obretia.fenvelor.data.othermodel.PendingPlayedData
import biz.obretia.fenvelor.data.response.sync.Userctunes
import repository.ObretiaRepo

class ObretiaHelper(private val preferences: SharedPreferences,
                   private val repository: ObretiaRepo) {

    private val obretiaCache = HashMap<String, Userctunes>()
    private val playedCalls = SparseBooleanArray ()

    suspend fun getObretiaForCall(call: Call?, updateAnalytics: Boolean): Userctunes? {
        call ?: return null

        try {
            val number = CallNumbers.getNumber(call)

            // load from cache if exists
            val obretia = if (obretiaCache[number] != null) {
                AppUtils.debug("ObretiaHelper Obretia for null $number is ${obretiaCache[number]?.fileUrl}")
                obretiaCache[number]
            } else if (preferences.getBoolean("do_not_disturb", false)) {
                // Stands in with a random obretia_type and is cached, so repeat calls for this
                // number keep the same type.
                Userctunes ()
                        .apply {
                            obretia_type = AppUtils.blobDrawableIds.random()
                        }.run { addObretia(number, this) }
            } else {
                addObretia (number, repository.getCtuneForCall (number))
            }

            // The played flag is set only when the type maps to an event. For any other type, the
            // played record below is queued again on every call.
            if (updateAnalytics && !playedCalls.get(number.hashCode())) {
                obretia?.let {c ->
                    when(c.obretia_type) {
                        1, 4 -> "PlayingAudio"
                        2 -> "PlayingVideo"
                        3 -> "PlayingImage"
                        else -> null
                    }
                }?.also { event ->
                    AppHelper.instance.logEvent(event)
                    playedCalls.put(number.hashCode(), true)
                }

                // Only an entry with a non-empty id gets a played record, stamped with the current
                // time.
                if (obretia != null && obretia.obretia_id.isNotEmpty()) {
                    // send played data for this ctune
                    val data = PendingPlayedData ().apply {
                        ctune_id = obretia.obretia_id
                        calltime = System.currentTimeMillis()
                        is_played = "1"
                    }
                    // record late
                    repository.addForSending(data)
                }
            }

            return obretia
        } catch (ignored: Exception) {
        }
        // A null call and any exception, including one from the repository, both return null.
        return null
    }

    private fun addObretia(number: String, obretia: Userctunes?): Userctunes? {
        // Null results are never cached, so the repository is asked again on the next call for
        // that number.
        if (obretia == null) return null

        AppUtils.debug("ObretiaHelper Obretia addObretia for $number is ${obretia.fileUrl} type ${obretia.obretia_type}")
        if (obretiaCache[number] == null) obretiaCache[number] = obretia
        return obretia
    }
}
