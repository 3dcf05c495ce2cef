/*
 * Describes a notification response: a result flag, two message strings and a data object that
 * defaults to an empty NotificationDataResponse when none is given.
 */
package biz.obretia.fenvelor.data.response.notification

data class NotificationResponse(
        val data: NotificationDataResponse = NotificationDataResponse(),
        val debug_message: String,
        val message: String,
        val result: Boolean
)
