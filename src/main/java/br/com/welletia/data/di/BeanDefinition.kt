package br.com.welletia.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The shape of a Koin definition, the same as the *Single and *Provider objects here, so a
 * *Definition object can be passed as a module's definition.
 */
typealias BeanDefinition<T> = (Scope, ParametersHolder) -> T
