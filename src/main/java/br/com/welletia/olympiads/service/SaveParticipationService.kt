/*
 * Saves the participation once, when the app's task is removed, and then stops itself. The service
 * cannot be bound.
 */
package br.com.welletia.olympiads.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import br.com.welletia.domain.interactors.participation.ParticipationUseCases

import io.reactivex.disposables.CompositeDisposable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SaveParticipationService : Service(), KoinComponent {

    private val compositeDisposable by inject<CompositeDisposable>()
    private val participationUseCases by inject<ParticipationUseCases>()
    private var alreadyExecuted: Boolean = false

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the subscriptions held in the injected disposable bag.
        compositeDisposable.clear()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // The flag makes sure a repeated task removal does not save twice.
        if (alreadyExecuted.not()) {
            // blockingGet waits on the calling thread. A non-null result is printed and leaves the
            // service running, while null stops it.
            participationUseCases.saveParticipation().blockingGet()?.printStackTrace() ?: stopSelf()
            alreadyExecuted = true
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system will not recreate the service after killing it.
        return START_NOT_STICKY
    }
}
