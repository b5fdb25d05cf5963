/*
 * Acts as a Koin factory function that assembles an EditionMapper from five mappers resolved out
 * of the same scope.
 */
package br.com.welletia.data.di

import br.com.welletia.data.mappers.edition.CountryMapper
import br.com.welletia.data.mappers.edition.PhaseMapper
import br.com.welletia.data.mappers.edition.SubscriptionMapper
import br.com.welletia.data.mappers.edition.VideoMapper
import br.com.welletia.data.mappers.exam.EditionMapper
import br.com.welletia.data.mappers.exam.ExamMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditionMapperSingle : (Scope, ParametersHolder) -> EditionMapper {
	override fun invoke(scope: Scope, params: ParametersHolder): EditionMapper {
		// The five lookups run left to right, and the first type with no definition in the scope
		// makes Koin throw, so no EditionMapper is built.
		return EditionMapper(scope.get<ExamMapper>(), scope.get<SubscriptionMapper>(), scope.get<PhaseMapper>(), scope.get<VideoMapper>(), scope.get<CountryMapper>())
	}
}
