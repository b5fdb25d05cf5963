/*
 * Registers a Koin factory for each screen presenter, so every injection site gets a newly built
 * presenter rather than a shared one. Each factory calls the presenter's constructor with named
 * arguments and fills each one with get(), which Koin resolves by that parameter's type from
 * definitions made elsewhere. Repositories, use cases and mappers therefore must live in other
 * modules loaded together with this one. Most presenters are bound to their contract's Presenter
 * interface, so views depend only on the contract type.
 */
package br.com.welletia.olympiads.di

import br.com.welletia.olympiads.ui.edition.EditionListContract
import br.com.welletia.olympiads.ui.edition.EditionListPresenter
import br.com.welletia.olympiads.ui.edition.SupportMessageContract
import br.com.welletia.olympiads.ui.edition.SupportMessagePresenter
import br.com.welletia.olympiads.ui.edition.dialog.FutureEditionBannerContract
import br.com.welletia.olympiads.ui.edition.dialog.FutureEditionBannerPresenter
import br.com.welletia.olympiads.ui.edition.videos.EditionVideosContract
import br.com.welletia.olympiads.ui.edition.videos.EditionVideosPresenter
import br.com.welletia.olympiads.ui.edition.videos.fragment.EditionVideoFragmentContract
import br.com.welletia.olympiads.ui.edition.videos.fragment.EditionVideoFragmentPresenter
import br.com.welletia.olympiads.ui.exam.MakeExamContract
import br.com.welletia.olympiads.ui.exam.MakeExamPresenter
import br.com.welletia.olympiads.ui.exam.detail.ExamDetailsContract
import br.com.welletia.olympiads.ui.exam.detail.ExamDetailsPresenter
import br.com.welletia.olympiads.ui.exam.done.ExamDoneContract
import br.com.welletia.olympiads.ui.exam.done.ExamDonePresenter
import br.com.welletia.olympiads.ui.exam.list.ExamListContract
import br.com.welletia.olympiads.ui.exam.list.ExamListPresenter
import br.com.welletia.olympiads.ui.exam.progress.ExamProgressContract
import br.com.welletia.olympiads.ui.exam.progress.ExamProgressPresenter
import br.com.welletia.olympiads.ui.exam.question.QuestionPresenter
import br.com.welletia.olympiads.ui.exam.review.ExamEvaluationContract
import br.com.welletia.olympiads.ui.exam.review.ExamEvaluationPresenter
import br.com.welletia.olympiads.ui.login.LoginContract
import br.com.welletia.olympiads.ui.login.LoginPresenter
import br.com.welletia.olympiads.ui.ranking.RankingContract
import br.com.welletia.olympiads.ui.ranking.RankingPresenter
import br.com.welletia.olympiads.ui.splash.SplashContract
import br.com.welletia.olympiads.ui.splash.SplashPresenter
import br.com.welletia.olympiads.ui.subscription.PersonalDataContract
import br.com.welletia.olympiads.ui.subscription.PersonalDataPresenter
import br.com.welletia.olympiads.ui.subscription.dialog.SuccessSubscriptionContract
import br.com.welletia.olympiads.ui.subscription.dialog.SuccessSubscriptionPresenter
import br.com.welletia.olympiads.ui.subscription.dialog.school.SuccessSchoolRequestContract
import br.com.welletia.olympiads.ui.subscription.dialog.school.SuccessSchoolRequestPresenter
import br.com.welletia.olympiads.ui.subscription.school.SchoolDataContract
import br.com.welletia.olympiads.ui.subscription.school.SchoolDataPresenter
import br.com.welletia.olympiads.ui.subscription.school.request.SchoolRequestContract
import br.com.welletia.olympiads.ui.subscription.school.request.SchoolRequestPresenter
import org.koin.dsl.module

/**
 * The module holds only factory definitions and must be passed to Koin together with the modules
 * defining its dependencies. Koin resolves a factory lazily, so a missing repository, use case or
 * mapper surfaces as an error only when the presenter is first requested.
 */
val presentationPresenterModule = module {

    // The generic type decides the binding key: views must ask for SplashContract.Presenter,
    // because no definition here is keyed by SplashPresenter itself.
    factory<SplashContract.Presenter> {
        // Because the arguments are named, each get() takes its type from the matching constructor
        // parameter. Reordering parameters is harmless, but renaming one requires renaming it here
        // too.
        SplashPresenter(
            fractalServerRepository         = get(),
            fractalUserRepository           = get(),
            userUseCases                    = get(),
            sessionUseCases                 = get(),
            editionUseCases                 = get(),
            dgServerMapper                  = get(),
            environmentMapper               = get(),
            editionMapper                   = get()
        )
    }

    // Login resolves the same repository and mapper types as splash, plus app info use cases and
    // the user mapper. Each injection builds a new LoginPresenter, so its own fields start fresh
    // every time.
    factory<LoginContract.Presenter> {
        LoginPresenter(
            fractalServerRepository         = get(),
            fractalUserRepository           = get(),
            userUseCases                     = get(),
            sessionUseCases                 = get(),
            appInfoUseCases                 = get(),
            editionUseCases                 = get(),
            dgServerMapper                  = get(),
            fractalUserMapper               = get(),
            environmentMapper               = get(),
            editionMapper                   = get()
        )
    }

    // The edition list needs two edition mappers, one of them for future editions, both resolved
    // by type.
    factory<EditionListContract.Presenter> {
        EditionListPresenter(
            fractalUserRepository           = get(),
            appInfoUseCases                 = get(),
            editionUseCases                 = get(),
            fractalUserMapper               = get(),
            editionMapper                   = get(),
            futureEditionMapper             = get()
        )
    }

    factory<SupportMessageContract.Presenter> {
        SupportMessagePresenter(
            userUseCases        = get()
        )
    }

    // A presenter with an empty constructor depends on no other definition, so this factory only
    // decides the binding type and the per-injection lifetime.
    factory<FutureEditionBannerContract.Presenter> {
        FutureEditionBannerPresenter()
    }

    // Personal and school data share the state, city and country mapper types. Whether the two
    // presenters share mapper instances depends on how those mappers are declared, as single or as
    // factory, in their own module.
    factory<PersonalDataContract.Presenter> {
        PersonalDataPresenter(
            fractalUserRepository               = get(),
            userUseCases                        = get(),
            subscriptionUseCases                = get(),
            stateMapper                         = get(),
            cityMapper                          = get(),
            countryMapper                       = get(),
            zipCodeMapper                       = get(),
            userMapper                          = get(),
            openSubscriptionMapper              = get()
        )
    }

    // SchoolDataPresenter adds the school, segment and grade mappers, and a subscription mapper
    // that differs from the one used for personal data.
    factory<SchoolDataContract.Presenter> {
        SchoolDataPresenter(
            fractalUserRepository               = get(),
            userUseCases                        = get(),
            subscriptionUseCases                = get(),
            stateMapper                         = get(),
            cityMapper                          = get(),
            schoolMapper                        = get(),
            segmentMapper                       = get(),
            countryMapper                       = get(),
            gradeMapper                         = get(),
            regularSubscriptionMapper           = get()
        )
    }

    // SchoolRequestPresenter needs only the subscription use cases plus state and city mappers,
    // and no user repository.
    factory<SchoolRequestContract.Presenter> {
        SchoolRequestPresenter(
            subscriptionUseCases            = get(),
            stateMapper                     = get(),
            cityMapper                      = get()
        )
    }

    factory<SuccessSubscriptionContract.Presenter> {
        SuccessSubscriptionPresenter()
    }

    // The success dialog for a school request still reads the user through the repository and its
    // mapper.
    factory<SuccessSchoolRequestContract.Presenter> {
        SuccessSchoolRequestPresenter(
            fractalUserRepository           = get(),
            fractalUserMapper               = get()
        )
    }

    // The exam list combines edition and exam use cases but maps only editions here.
    factory<ExamListContract.Presenter> {
        ExamListPresenter(
            editionUseCases                     = get(),
            examUseCases                        = get(),
            editionMapper                       = get()
        )
    }

    factory<EditionVideosContract.Presenter> {
        EditionVideosPresenter()
    }

    factory<EditionVideoFragmentContract.Presenter> {
        EditionVideoFragmentPresenter()
    }

    // Exam details resolves three mappers (exam, participation and answer) along with the
    // participation and exam use cases.
    factory<ExamDetailsContract.Presenter> {
        ExamDetailsPresenter(
            participationUseCases               = get(),
            examUseCases                        = get(),
            examMapper                          = get(),
            participationMapper                 = get(),
            answerMapper                        = get()
        )
    }

    factory<ExamDoneContract.Presenter> {
        ExamDonePresenter()
    }

    // Progress needs only participation use cases and the answer mapper, the same answer mapper
    // type used by details and questions.
    factory<ExamProgressContract.Presenter> {
        ExamProgressPresenter(
            participationUseCases             = get(),
            answerMapper                        = get()
        )
    }

    // MakeExamPresenter maps participation results separately from participations, so both mapper
    // types must be defined.
    factory<MakeExamContract.Presenter> {
        MakeExamPresenter(
            participationUseCases               = get(),
            participationResultMapper           = get(),
            participationMapper                 = get()
        )
    }

    factory<ExamEvaluationContract.Presenter> {
        ExamEvaluationPresenter()
    }

    // With no type argument, Koin keys this definition by QuestionPresenter itself, so it has to
    // be injected by that concrete class; no contract interface resolves to it.
    factory {
        QuestionPresenter(
            examUseCases            = get(),
            participationUseCases   = get(),
            questionMapper          = get(),
            answerMapper            = get()
        )
    }

    // Ranking is the last binding, and it resolves participation use cases and the ranking row
    // mapper by type.
    factory<RankingContract.Presenter> {
        RankingPresenter(
            participationUseCases           = get(),
            rankingRowMapper                = get()
        )
    }
}
