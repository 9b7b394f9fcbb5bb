package app.timetable.ui

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The transit server's times are local date-times, such as "2026-12-17T07:30:00".
 */
object TimeUtils {
    /** Whole minutes from now to the time (negative once past). */
    fun minutesUntil(dateTime: String): Long = Duration.between(LocalDateTime.now(), LocalDateTime.parse(dateTime)).toMinutes()

    /** The time of day, "07:30". */
    fun formatTime(dateTime: String): String = LocalDateTime.parse(dateTime).format(DateTimeFormatter.ofPattern("HH:mm"))
}
