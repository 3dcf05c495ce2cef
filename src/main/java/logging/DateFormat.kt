package logging

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time in ms since the epoch as a readable local date and time, for log lines. */
fun Long.toDate(): String = SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.getDefault()).format(Date(this))
