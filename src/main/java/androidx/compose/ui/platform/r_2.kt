package androidx.compose.ui.platform

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The app's date helpers. The server sends and takes dates as "yyyy-MM-dd'T'HH:mm:ss'Z'" in UTC.
 * Kotlin files call them as extensions (`createdAt.parse()`, `date.t()`) or through r_2, the
 * name their file class had in the shrunk build.
 */
const val SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"

private val UTC: TimeZone = TimeZone.getTimeZone("UTC")

private fun Date.format(pattern: String, timeZone: TimeZone = TimeZone.getDefault()): String =
    SimpleDateFormat(pattern, Locale.getDefault()).also { it.timeZone = timeZone }.format(this)

/** Reads a date string written with [pattern] in [timeZone]. */
fun String.n(pattern: String = SERVER_DATE_PATTERN, timeZone: TimeZone = UTC): Date =
    SimpleDateFormat(pattern, Locale.US).also { it.timeZone = timeZone }.parse(this)!!

fun String.parse(): Date = n()

fun String.toDate(): Date = n()

/** The server's form of this date. */
fun Date.u(): String = format(SERVER_DATE_PATTERN, UTC)

/** Day label over a group of chat messages. */
fun Date.p(): String = format("dd MMM yyyy")

/** Date of a notice. */
fun Date.x(): String = format("yyyy/MM/dd")

/** Time of day on a 24-hour clock. */
fun Date.t(): String = format("HH:mm")

/** Time of day on a 12-hour clock. */
fun Date.y(): String = format("hh:mm a")

fun Date.w(pattern: String): String = format(pattern)

fun Date.q(pattern: String, timeZone: TimeZone): String = format(pattern, timeZone)

/** A part of a date read in UTC, as the server wrote it. */
fun Date.r(pattern: String): String = format(pattern, UTC)

/** Date and time of an invoice in the invoice's own time zone. */
fun Date.v(timeZone: String?): String = format("MM/dd/yyyy HH:mm:ss", TimeZone.getTimeZone(timeZone ?: "UTC"))

object r_2 {
    /** [defaults] tells which arguments were left out: bit 0 the pattern, bit 1 the time zone. */
    @JvmStatic
    fun n(value: String, pattern: String? = null, defaults: Int = 3): Date =
        value.n(if (defaults and 1 != 0 || pattern == null) SERVER_DATE_PATTERN else pattern)

    @JvmStatic fun u(date: Date): String = date.u()
    @JvmStatic fun p(date: Date): String = date.p()
    @JvmStatic fun x(date: Date): String = date.x()
    @JvmStatic fun t(date: Date): String = date.t()
    @JvmStatic fun y(date: Date): String = date.y()
    @JvmStatic fun w(date: Date, pattern: String): String = date.w(pattern)
    @JvmStatic fun q(date: Date, pattern: String, timeZone: TimeZone): String = date.q(pattern, timeZone)
    @JvmStatic fun r(date: Date, pattern: String): String = date.r(pattern)
    @JvmStatic fun v(date: Date, timeZone: String?): String = date.v(timeZone)

    /** A local date and time on this device as a Date. */
    @JvmStatic
    fun o(dateTime: LocalDateTime): Date = Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant())

    /** How long ago a post was written, as the feed shows it ("5 minutes ago", "Yesterday"). */
    @JvmStatic
    fun g(date: Date, context: android.content.Context): String =
        android.text.format.DateUtils.getRelativeDateTimeString(
            context, date.time, android.text.format.DateUtils.MINUTE_IN_MILLIS,
            android.text.format.DateUtils.WEEK_IN_MILLIS, 0
        ).toString()

    /** A length in seconds as m:ss, or h:mm:ss from an hour on. */
    @JvmStatic
    fun s(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
    }
}
