/*
 * Converts date strings to other formats or to Calendars, formats durations, and maps gender names
 * and HTML for display. Before parsing, every Z is rewritten as an explicit zero offset. For the
 * opecon flavor, both parsers shift the result by convertMilliOffsetToHours, the same shift
 * dateForOlympiad applies. A failed parse gives an empty string or null instead of throwing.
 */
package br.com.welletia.olympiads.ui.util

import android.os.Build
import android.text.Html
import android.text.Spanned

import br.com.welletia.olympiads.ui.models.PGender

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.abs

private const val FROM_DATE_FORMAT = "dd/MM/yyyy"
private const val TO_DATE_FORMAT = "yyyy-MM-dd"
private const val FROM_FULL_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

fun String.reformatDateString(
  fromFormat: String,
  toFormat: String
): String {
  // Outside opecon, "25/12/2000" read as dd/MM/yyyy and written as yyyy-MM-dd gives "2000-12-25",
  // and any unparseable input gives "".
  return try {
    val fromDate = Calendar.getInstance().apply {
      time = SimpleDateFormat(fromFormat, Locale.getDefault()).parse(cleanDateFormat())
      // The opecon flavor shifts the parsed time by the inverted device timezone offset
      if (confirmOpeconFlavor()) {
        add(Calendar.HOUR, convertMilliOffsetToHours())
      }
    }

    SimpleDateFormat(toFormat, Locale.getDefault()).format(
        fromDate.time
    )
  } catch (ignored: Exception) {
    ""
  }
}

fun String.toCalendar(fromFormat: String = FROM_FULL_DATE_FORMAT): Calendar? {
  return try {
    return Calendar.getInstance().apply {
      time = SimpleDateFormat(fromFormat, Locale.getDefault()).parse(cleanDateFormat())
      // The opecon flavor shifts the parsed time by the inverted device timezone offset
      if (confirmOpeconFlavor()) {
        add(Calendar.HOUR, convertMilliOffsetToHours())
      }
    }
  } catch (ignored: Exception) {
    null
  }
}

/**
 * Hours are not wrapped at 24. For example, 3723000 ms gives hours 1, minutes 62 - 60 = 2 and
 * seconds 3723 - 3720 = 3, so "01:02:03".
 */
fun Long.timerFormat(): String {
  val hours = TimeUnit.MILLISECONDS.toHours(this)
  val minutes = TimeUnit.MILLISECONDS.toMinutes(this) - TimeUnit.HOURS.toMinutes(
      TimeUnit.MILLISECONDS.toHours(this)
  )
  val seconds = TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(
      TimeUnit.MILLISECONDS.toMinutes(this)
  )

  return String.format(
      "%02d:%02d:%02d", hours, minutes, seconds
  )
}

/**
 * Splits the time the same way as timerFormat, so 3723000 ms reads "01h 02min 03s".
 */
fun Long.timeFormat(): String {
  val hours = TimeUnit.MILLISECONDS.toHours(this)
  val minutes = TimeUnit.MILLISECONDS.toMinutes(this) - TimeUnit.HOURS.toMinutes(
      TimeUnit.MILLISECONDS.toHours(this)
  )
  val seconds = TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(
      TimeUnit.MILLISECONDS.toMinutes(this)
  )
  return String.format("%02dh %02dmin %02ds", hours, minutes, seconds)
}

fun String.isHttpUrl(): Boolean = "^https?://.*$".toRegex()
    .matches(this)

fun String.parseBirthDate(): String = reformatDateString(fromFormat = FROM_DATE_FORMAT, toFormat = TO_DATE_FORMAT)

fun String.revertBirthDate(): String = reformatDateString(fromFormat = TO_DATE_FORMAT, toFormat = FROM_DATE_FORMAT)

/**
 * Returns the raw offset, which ignores daylight saving, in whole hours with its sign flipped.
 * UTC-3 is -10800000 ms, which is -3 hours and returns 3, while UTC+2 returns -2. Partial hours
 * are truncated, so +5:30 returns -5.
 */
fun convertMilliOffsetToHours(): Int {
  val timezoneRawOffset = Calendar.getInstance().timeZone.rawOffset

  return if (timezoneRawOffset != 0) {
    TimeUnit.MILLISECONDS.toHours(timezoneRawOffset.toLong()).toInt()
        .run {
          if (this < 0) abs(this) else -this
        }
  } else {
    0
  }
}

/**
 * Uppercases the input with the default locale before matching the enum names, and any other
 * input, empty included, maps to "".
 */
fun String.getValidGender() = when (this.uppercase(Locale.getDefault())) {
  PGender.MASCULINO.name -> "male"
  PGender.FEMININO.name, PGender.FEMENINO.name -> "female"
  else -> ""
}

/**
 * Replaces every Z in the string, not only a trailing one.
 */
private fun String.cleanDateFormat(): String = replace("Z", "+00:00")

/**
 * API 24 and later use the compact mode, and older versions use the single-argument overload.
 */
fun String.toHtml(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
      @Suppress("DEPRECATION") Html.fromHtml(this)
    }
