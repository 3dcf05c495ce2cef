/*
 * Records a call's arrival time in epoch milliseconds and the seconds until it was answered.
 */
package biz.obretia.fenvelor.data.othermodel.calltime

data class CallTimeInfo(
    var id: Int = 0,
    var callArrived: Long = System.currentTimeMillis(),
    var callAnsweredInSec: Long = 0L
) {
}
