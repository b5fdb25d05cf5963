package br.com.welletia.olympiads.service.push

import br.com.welletia.data.sources.user.local.UserLocalSource
import br.com.welletia.olympiads.ui.util.NotificationHelper

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class FCMMessagingService : FirebaseMessagingService() {
    companion object {
        const val ACTIVITY_FROM_NOTIFICATION_REQUEST_CODE = 123456
    }

    private val disposeBag = CompositeDisposable()
    private val notificationHelper by lazy { NotificationHelper(this) }
    private val userLocalSource by lazy { UserLocalSource(this, Gson()) }

    override fun onCreate() {
        super.onCreate()
        // The channel is prepared on creation so it exists before any notification is posted.
        notificationHelper.prepareChannel()
    }

    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The message is shown only after the saved user loads. On error it is dropped. Loading
        // and display run on the library's worker thread before this returns, as the service may
        // stop as soon as it does.
        userLocalSource.getSavedOlympiadUser()
            .subscribeBy(
                onError = { it.printStackTrace() },
                onSuccess = { handleMessage(message) }
            )
            .addTo(disposeBag)
    }

    private fun handleMessage(message: RemoteMessage) {
        if (message.notification != null) {
            notificationHelper.showNotification(
                title = message.notification?.title ?: "",
                message = message.notification?.body ?: ""
            )
        } else {
            // Data-only messages pass the data "title" value as the message text.
            val title = message.data["title"]

            notificationHelper.showNotification(
                message = title ?: ""
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes pending loads, so a message still loading when the service is
        // destroyed is never shown.
        disposeBag.clear()
    }
}
