/*
 * Sets intent flags so the started activity replaces the whole existing task.
 */
package br.com.welletia.olympiads.ui.subscription

import android.content.Intent

object PersonalDataViewHomeIntent: (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
}
