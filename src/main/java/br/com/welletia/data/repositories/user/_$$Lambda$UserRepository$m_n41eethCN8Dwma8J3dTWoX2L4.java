package br.com.welletia.data.repositories.user;

import br.com.welletia.data.entities.session.DOlympiadUser;
import br.com.welletia.data.sources.user.local.IUserLocalSource;
import br.com.welletia.domain.entities.edition.Country;

import io.reactivex.functions.Function;

/**
 * Adapts one call into an RxJava Function: it holds the repository, country, local source and
 * fourteen strings, and adds the emitted DOlympiadUser on each apply.
 */
public final class _$$Lambda$UserRepository$m_n41eethCN8Dwma8J3dTWoX2L4 implements Function {
    public final UserRepository f$0;
    public final Country f$1;
    public final IUserLocalSource f$2;
    public final String f$3;
    public final String f$4;
    public final String f$5;
    public final String f$6;
    public final String f$7;
    public final String f$8;
    public final String f$9;
    public final String f$10;
    public final String f$11;
    public final String f$12;
    public final String f$13;
    public final String f$14;
    public final String f$15;
    public final String f$16;

    /**
     * Arguments are stored in the order given. apply forwards them in that same order, so
     * reordering any String parameter or field silently swaps values without a type error.
     */
    public _$$Lambda$UserRepository$m_n41eethCN8Dwma8J3dTWoX2L4(UserRepository userRepository, Country country, IUserLocalSource userLocalSource, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14) {
        this.f$0 = userRepository;
        this.f$1 = country;
        this.f$2 = userLocalSource;
        this.f$3 = value1;
        this.f$4 = value2;
        this.f$5 = value3;
        this.f$6 = value4;
        this.f$7 = value5;
        this.f$8 = value6;
        this.f$9 = value7;
        this.f$10 = value8;
        this.f$11 = value9;
        this.f$12 = value10;
        this.f$13 = value11;
        this.f$14 = value12;
        this.f$15 = value13;
        this.f$16 = value14;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // The cast throws ClassCastException if the upstream emits anything other than a
        // DOlympiadUser.
        return UserRepository._lambda$m_n41eethCN8Dwma8J3dTWoX2L4(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, (DOlympiadUser) obj);
    }
}
