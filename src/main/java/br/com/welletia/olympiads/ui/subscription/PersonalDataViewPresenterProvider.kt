/*
 * Each invocation resolves the personal-data presenter from the Koin scope of the given component,
 * passing the optional qualifier and parameter supplier through. Whether a call returns a new or a
 * shared instance depends on the Koin definition.
 */
package br.com.welletia.olympiads.ui.subscription

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PersonalDataViewPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> PersonalDataContract.Presenter {
    override fun invoke(): PersonalDataContract.Presenter =
        callbacks.getKoinScope().get<PersonalDataContract.Presenter>(qualifier, parameters)
}
