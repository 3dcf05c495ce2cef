/*
 * Wraps one page of notifications with its page number and total count.
 */
package biz.obretia.fenvelor.data.response.notification

data class NotificationDataResponse(
    val current_page: Int = 0,
    val data: MutableList<Notification> = mutableListOf(),
    val total: Int = 0
)
