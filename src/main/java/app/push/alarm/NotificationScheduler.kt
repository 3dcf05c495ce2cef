/*
 * Builds and schedules a fixed sequence of promotional notifications spread over seven days, using
 * AlarmManager broadcasts to AlarmReceiver. buildNotifications computes each item's trigger time
 * through computeTriggerTime, and scheduleAlarm registers each one, cancelling any earlier alarm
 * of the same type first. The items for the first day must be computed before the later days
 * because they can change the shared dayOffset, which every later-day time reads. All scheduling,
 * cancelling and preference checks quietly do nothing when no application context was available
 * when the companion was initialised.
 */
package app.push.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import biz.obretia.pushmanager.receiver.AlarmReceiver
import app.context.AppContextHolder
import java.util.Calendar
import kotlin.jvm.internal.Ref
import app.prefs.log
import logging.toDate
import model.NotificationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Has no instance members; callers use only the companion functions and state.
 */
class NotificationScheduler {

    companion object {


        /**
         * Read once, when the companion is initialised, so a null application at that moment
         * leaves every alarm function a no-op for the rest of the process.
         */
        internal val context = AppContextHolder.application

        /**
         * Null whenever context is null, which makes hasPendingCount return false.
         */
        internal var prefs = context?.getSharedPreferences("obretia_push_pref_2", Context.MODE_PRIVATE)

        /**
         * Cancelling first means that scheduling a type that is already pending replaces its alarm
         * instead of adding a second one.
         */
        fun scheduleAlarm(notification: NotificationItem) {
            context?.let {
                cancelAlarm(notification)
                val alarmManager = it.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // RTC is a non-wakeup wall-clock alarm, so a sleeping device gets the broadcast
                // only when it next wakes.
                alarmManager.set(AlarmManager.RTC, notification.time,createPendingIntent(notification))
                log("${notification.type} time - ${notification.time.toDate()}")
            }
        }

        /**
         * Returns right away; the update runs later on an IO coroutine, so callers cannot rely on
         * it having finished.
         */
        fun refreshNotificationTimes(isImmediateHandle: Boolean = false) {
            try {
                log("There is a notification in the notification bar, updating times...")
                val counter = Ref.IntRef()
                counter.element = 2
                // The counter is a mutable int holder starting at 2 and shared with the coroutine;
                // the surrounding try/catch covers only the launch, not exceptions thrown inside
                // updateNotificationsTime.
                CoroutineScope(Dispatchers.IO).launch { updateNotificationsTime(counter, isImmediateHandle) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Works because createPendingIntent rebuilds a matching PendingIntent for the same type;
         * the time field plays no part in the match.
         */
        fun cancelAlarm(notification: NotificationItem) {
            context?.let {
                val alarmManager = it.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(createPendingIntent(notification))
            }
        }

        /**
         * Intent extras do not count when PendingIntents are matched, so the request code, the
         * type's hash, is what tells one type's alarm from another's. FLAG_UPDATE_CURRENT replaces
         * the stored extras on reuse.
         */
        private fun createPendingIntent(notification: NotificationItem): PendingIntent {
            // Pass type so AlarmReceiver knows WHICH notification to show
            val intent = Intent(context, AlarmReceiver::class.java).apply {
                putExtra("notification_type", notification.type)
            }
            return PendingIntent.getBroadcast(
                context, notification.type.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * Returns 18 items in day order: five for day 1, then three, one, one, four, three and one
         * for days 2 to 7.
         */
        fun buildNotifications(): List<NotificationItem> {

            var shiftDayCount = 0
            val first = mutableListOf<NotificationItem>()

            // The only item with isFirst set, so it fires two minutes from now whatever the hour.
            val firstInviteOtherNotificationTime = computeTriggerTime(true, 1, 1)
            first.add(NotificationItem("congratulations", firstInviteOtherNotificationTime, action = "INVITE_OTHERS"))

            if (firstInviteOtherNotificationTime.isTomorrow()) {
                shiftDayCount++
            }

            val categoryCreationBI = computeTriggerTime(false, 2, 1)
            first.add(NotificationItem("create_category_bi", categoryCreationBI, action = "CATEGORY_CREATION"))

            if (categoryCreationBI.isTomorrow()) {
                shiftDayCount++
            }
            val voiceMailNMissedCall = computeTriggerTime(false, 3, 1)
            first.add(NotificationItem("not_answering_calls", voiceMailNMissedCall, action = "VOICE_MAIL"))

            if (voiceMailNMissedCall.isTomorrow()) {
                shiftDayCount++
            }


            val setObretia = computeTriggerTime(false, 4, 1)
            first.add(NotificationItem("try_now", setObretia, action = "SET_OBRETIA"))

            if (setObretia.isTomorrow()) {
                shiftDayCount++
            }


            val incomingCallScreenNotification = computeTriggerTime(false, 5, 1)
            first.add(NotificationItem("incoming_call_screen", incomingCallScreenNotification, action = "INCOMING_CALL_SCREEN"))

            if (incomingCallScreenNotification.isTomorrow()) {
                shiftDayCount++
            }


            log("Total day notificaitons that are shifted to next day is - $shiftDayCount out of 7")

            // Only when all five day-1 items fall on tomorrow's date does dayOffset become 0. For
            // example, a run at 23:59 puts the first item at 00:01 and pushes every already-passed
            // slot forward, so the count is 5 and days 2 onward each move one more day ahead. A
            // run at 18:00 counts 4, so the offset is unchanged.
            if (shiftDayCount > 4) {
                dayOffset = 0
            }

            val second = mutableListOf<NotificationItem>()
            val howAreYou = computeTriggerTime(false, 1, 2)
            second.add(NotificationItem("how_are_you_today", howAreYou, action = "CATEGORY_CREATION"))

            val bestCategory = computeTriggerTime(false, 2, 2)
            second.add(NotificationItem("surprise_your_loved_ones", bestCategory, action = "SET_OBRETIA"))

            val myNewCategory = computeTriggerTime(false, 3, 2)
            second.add(NotificationItem("my_obretia_category", myNewCategory, action = "CATEGORY_CREATION"))

            val third= mutableListOf<NotificationItem>()
            val feelingLow = computeTriggerTime(false, 1, 3)
            third.add(NotificationItem("feeling_low", feelingLow, action = "CATEGORY_CREATION"))

            val fourth= mutableListOf<NotificationItem>()
            val waitingVoiceMail = computeTriggerTime(false, 1, 4)
            fourth.add(NotificationItem("voicemail_feature", waitingVoiceMail, action = "VOICE_MAIL"))

            val fifth= mutableListOf<NotificationItem>()
            val setObretiaCustomize = computeTriggerTime(false, 1, 5)
            fifth.add(NotificationItem("would_love_it", setObretiaCustomize, action = "SET_OBRETIA"))

            val customizeCtune = computeTriggerTime(false, 2, 5)
            fifth.add(NotificationItem("music_buff", customizeCtune, action = "SET_MY_OBRETIA"))

            val ownSong = computeTriggerTime(false, 3, 5)
            fifth.add(NotificationItem("customize_ctune", ownSong, action = "SET_OBRETIA"))

            val allTimeFavSong = computeTriggerTime(false, 4, 5)
            fifth.add(NotificationItem("keep_it_simple", allTimeFavSong, action = "SET_MY_OBRETIA"))

            val sixth= mutableListOf<NotificationItem>()
            val couplePoem = computeTriggerTime(false, 1, 6)
            sixth.add(NotificationItem("fight_with_friend", couplePoem, action = "SET_OBRETIA"))

            val obretiaMisuse = computeTriggerTime(false, 2, 6)
            sixth.add(NotificationItem("worry_about_missue", obretiaMisuse, action = "OBRETIA_CONTROLL"))

            val greatPerformer = computeTriggerTime(false, 3, 6)
            sixth.add(NotificationItem("great_performer", greatPerformer, action = "ADDED_VIDEO"))

            val sevens= mutableListOf<NotificationItem>()
            val priotrtizeMissedCall = computeTriggerTime(false, 1, 7)
            sevens.add(NotificationItem("priortize_missed_call", priotrtizeMissedCall, action = "VOICE_MAIL"))

             // Day-1 items come first in the result, then the items for each later day in order.
             val notifications = mutableListOf<NotificationItem>()
             notifications.addAll(first)
             notifications.addAll(second)
             notifications.addAll(third)
             notifications.addAll(fourth)
             notifications.addAll(fifth)
             notifications.addAll(sixth)
             notifications.addAll(sevens)

            return notifications
        }

        /**
         * For day 1 it picks today's clock time for the slot and moves it forward 24 hours if that
         * time has passed. For later days it adds day minus dayOffset days to today before setting
         * the slot time.
         */
        private fun computeTriggerTime(isFirst:Boolean, timeSlotGroup: Int, day: Int): Long {
            val tomorrow = Calendar.getInstance()

            // Here the variable named tomorrow holds the current time plus two minutes; in every
            // other case it stays at the current time and is used as "now" below.
            if(isFirst) {
                tomorrow.add(Calendar.MINUTE, 2)
                return tomorrow.timeInMillis
            }

            val cal = Calendar.getInstance()

            if (day == 1) {

                // First day
                when (timeSlotGroup) {
                    // A slot number outside 1 to 7 leaves the calendar at the current time.
                    1 -> { cal.set(Calendar.HOUR_OF_DAY, 9); cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0) }   // 9-10 AM
                    2 -> { cal.set(Calendar.HOUR_OF_DAY, 11); cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0) }  // 11-12 AM
                    3 -> { cal.set(Calendar.HOUR_OF_DAY, 13); cal.set(Calendar.MINUTE, 20); cal.set(Calendar.SECOND, 0) } // 1-1:30 PM
                    4 -> { cal.set(Calendar.HOUR_OF_DAY, 15); cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0) }  // 3-4 PM
                    5 -> { cal.set(Calendar.HOUR_OF_DAY, 16); cal.set(Calendar.MINUTE, 30); cal.set(Calendar.SECOND, 0) } // 4:30-5 PM
                    6 -> { cal.set(Calendar.HOUR_OF_DAY, 17); cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0) }  // 5-6 PM
                    7 -> { cal.set(Calendar.HOUR_OF_DAY, 19); cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0) }  // 7-8 PM
                }

            }
            else {
                // After first day
                cal.add(Calendar.DAY_OF_MONTH, day - dayOffset) // subtract shift if needed

                // Day 2 with dayOffset 1 lands tomorrow, and with dayOffset 0 the day after. Slots
                // outside 1 to 4 keep the current clock time on that date.
                when (timeSlotGroup) {
                    1 -> { cal.set(Calendar.HOUR_OF_DAY, 9); cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0) } // 9-10 AM
                    2 -> { cal.set(Calendar.HOUR_OF_DAY, 13); cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0) } // 1-2 PM
                    3 -> { cal.set(Calendar.HOUR_OF_DAY, 16); cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0) } // 4-5 PM
                    4 -> { cal.set(Calendar.HOUR_OF_DAY, 20); cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0) } // 8-9 PM
                }
            }

            // Skip if already passed
            if (tomorrow.timeInMillis > cal.timeInMillis) {
                // For later days the date is always at least one day ahead, so in practice only
                // day-1 slots reach this branch.
                cal.add(Calendar.HOUR_OF_DAY, 24) // move to the next day
            }

            // Milliseconds are never reset, so results carry the current millisecond offset.
            return cal.timeInMillis
        }


        /**
         * Compares only the day-of-month field with the field 24 hours from now; month and year
         * are not checked.
         */
        fun Long.isTomorrow(): Boolean {
            val tomorrowCal = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 24) }
            val cal = Calendar.getInstance().apply { timeInMillis = this@isTomorrow }
            return cal.get(Calendar.DATE) == tomorrowCal.get(Calendar.DATE)
        }

        /**
         * A missing key reads as 0 and gives false.
         */
        fun hasPendingCount(key: String): Boolean {
            return context != null && prefs?.let { pref -> pref.getInt(key, 0) > 0 } ?: false
        }

        /**
         * Starts at 1. Only buildNotifications assigns it, and only the value 0, so a later build
         * in the same process keeps any 0 set earlier.
         */
        private var dayOffset = 1

    }
}
