/*
 * Holds a per-user, per-device summary of average answer time and total calls, with time
 * defaulting to the moment of creation. toString prints every field, including user_id and
 * device_id.
 */
package biz.obretia.fenvelor.data.othermodel.calltime

data class CallTimeInfoServer(
    var id: Int = 0,
    var time: Long = System.currentTimeMillis(),
    var average_answering_sec: Long = 0L,
    var quarter: Int = 0,
    var total_calls: Int = 0,
    var user_id: String,
    var device_id: String
) {

    override fun toString(): String {
        return "CallTimeInfoServer(id=$id, time=$time, average_answering_sec=$average_answering_sec, quarter=$quarter, total_calls=$total_calls, user_id=$user_id, device_id=$device_id)"
    }

}
