/*
 * Builds and posts system notifications that reopen the splash screen when tapped. On Android 8.0
 * and later, prepareChannel registers the channel whose id getNotificationChannel derives from the
 * flavor, and showNotification posts to that same id. On those versions the channel should be
 * prepared first, or the system does not show the notification. The manager is fetched on first
 * use and shared by both calls.
 */
package br.com.welletia.olympiads.ui.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import br.com.welletia.olympiads.BuildConfig
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.service.push.FCMMessagingService
import br.com.welletia.olympiads.ui.splash.SplashView

import java.util.Locale
import java.util.Random

class NotificationHelper(val context: Context) {
  private val notificationManager by lazy {
    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }

  fun showNotification(
    title: String = "",
    message: String
  ) {
    val intent = Intent(context, SplashView::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }

    // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
    // notification.
    val pendingIntent = PendingIntent.getActivity(context, FCMMessagingService.ACTIVITY_FROM_NOTIFICATION_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)

    var builder = NotificationCompat.Builder(context, getNotificationChannel())
        .setSmallIcon(R.drawable.ic_notification)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setColor(ContextCompat.getColor(context, R.color.notification_color))
        .setAutoCancel(true)
        .setVibrate(longArrayOf(1000, 1000))

    // An empty title falls back to the app name, so the notification always has a title.
    if (title.isNotEmpty()) {
      builder = builder.setContentTitle(title)
    }
    if (title.isEmpty()) {
      builder = builder.setContentTitle(context.getString(R.string.app_name))
    }

    val notification = builder.setContentText(message)
        .setContentIntent(pendingIntent)
        .build()

    // Ids fall in 0 to 99, so a new notification replaces any one still shown with the same id.
    notificationManager.notify(Random().nextInt(100), notification)
  }

  fun prepareChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.createNotificationChannel(
          NotificationChannel(
              getNotificationChannel(),
              context.getString(R.string.app_name),
              NotificationManager.IMPORTANCE_DEFAULT
          )
      )
    }
  }

  /**
   * The channel resource is formatted with the flavor and uppercased, which gives each flavor its
   * own channel id.
   */
  private fun getNotificationChannel(): String = context.getString(R.string.notification_channel, BuildConfig.FLAVOR)
        .uppercase(Locale.getDefault())
}
