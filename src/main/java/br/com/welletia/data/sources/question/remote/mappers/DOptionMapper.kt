/*
 * Converts a remote option into the data-layer option, keeping its id and passing its description
 * through fixSrcUrls.
 */
package br.com.welletia.data.sources.question.remote.mappers

import br.com.welletia.data.entities.question.DOption
import br.com.welletia.data.sources.question.remote.entities.ROption
import br.com.welletia.data.utils.fixSrcUrls
import br.com.welletia.domain.mappers.SingleMapper

class DOptionMapper : SingleMapper<ROption, DOption>() {

    override fun transform(value: ROption) = DOption(
        id          = value.id,
        description = value.description.fixSrcUrls()
    )

}
