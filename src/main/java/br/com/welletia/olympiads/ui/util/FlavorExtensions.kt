/*
 * Tells which product flavor this build is by testing the build's flavor name for a substring, and
 * gives the current time, shifted by whole hours for the opecon flavor.
 */
package br.com.welletia.olympiads.ui.util

import br.com.welletia.olympiads.BuildConfig

import java.util.Calendar
import java.util.Date

/**
 * These are substring checks, so one flavor name can satisfy several of them.
 */
fun confirmSapientiaFlavor(): Boolean = BuildConfig.FLAVOR.contains("sapientia")

fun confirmVitalisFlavor(): Boolean = BuildConfig.FLAVOR.contains("vitalis")

fun confirmObeconFlavor(): Boolean = BuildConfig.FLAVOR.contains("obecon")

fun confirmPocketFlavor(): Boolean = BuildConfig.FLAVOR.contains("pocket")

fun confirmOblingFlavor(): Boolean = BuildConfig.FLAVOR.contains("obling")

fun confirmMnctiFlavor(): Boolean = BuildConfig.FLAVOR.contains("mncti")

fun confirmOpeconFlavor(): Boolean = BuildConfig.FLAVOR.contains("opecon")

fun confirmCeleritasFlavor(): Boolean = BuildConfig.FLAVOR.contains("celeritas")

fun confirmObbsFlavor(): Boolean = BuildConfig.FLAVOR.contains("obbs")

/**
 * Each read builds a fresh Calendar, so the value is never cached.
 */
val dateForOlympiad: Date get() {
  val calendar = Calendar.getInstance()
  if (confirmOpeconFlavor()) {
    calendar.add(Calendar.HOUR, convertMilliOffsetToHours())
  }
  return calendar.time
}
