/*
 * Creates the edition-package SubscriptionMapper for Koin; it is a different type from the remote
 * DSubscriptionMapper that DEditionMapperDefinition resolves.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.edition.SubscriptionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubscriptionMapperDefinition : BeanDefinition<SubscriptionMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SubscriptionMapper = SubscriptionMapper()
}
