/*
 * Registers the authentication presenters with Koin so screens can ask for a presenter contract
 * and get a new implementation instance on each request. The login, sign-up and forgot-password
 * presenters each take one constructor argument resolved from the graph, while the success
 * presenter needs none. With createdAtStart false, the singleton executor is built only on first
 * lookup.
 */
package br.com.welletia.fractalauth.presentation.di

import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.fractalauth.presentation.ui.account.forgotpwd.ForgotPwdContract
import br.com.welletia.fractalauth.presentation.ui.account.forgotpwd.ForgotPwdPresenter
import br.com.welletia.fractalauth.presentation.ui.account.forgotpwd.success.ChangePwdSuccessContract
import br.com.welletia.fractalauth.presentation.ui.account.forgotpwd.success.ChangePwdSuccessPresenter
import br.com.welletia.fractalauth.presentation.ui.account.login.FractalLoginContract
import br.com.welletia.fractalauth.presentation.ui.account.login.FractalLoginPresenter
import br.com.welletia.fractalauth.presentation.ui.account.signup.SignUpContract
import br.com.welletia.fractalauth.presentation.ui.account.signup.SignUpPresenter
import br.com.welletia.fractalauth.presentation.ui.base.executors.ViewExecutor

import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Lookups must pass named(VIEW_EXECUTOR) to reach this IExecutor binding; an unqualified get()
 * does not match it.
 */
const val VIEW_EXECUTOR = "ViewExecutor"

val fractalPresentationPresenterModule = module(createdAtStart = false) {

    factory<FractalLoginContract.Presenter> {
        FractalLoginPresenter(get())
    }

    factory<SignUpContract.Presenter>{
        SignUpPresenter(get())
    }

    factory <ForgotPwdContract.Presenter>{
        ForgotPwdPresenter(get())
    }

    factory<ChangePwdSuccessContract.Presenter> {
        ChangePwdSuccessPresenter()
    }

    // Each injection gets a new container, so disposing one never clears another's subscriptions.
    factory { CompositeDisposable() }
    single<IExecutor>(named(VIEW_EXECUTOR)) {
        ViewExecutor
    }

}
