/*
 * Builds a data-layer video that holds only the remote video's description.
 */
package br.com.welletia.data.sources.edition.remote.mappers

import br.com.welletia.data.entities.edition.DVideo
import br.com.welletia.data.sources.edition.remote.entities.RVideo
import br.com.welletia.domain.mappers.SingleMapper

class DVideoMapper : SingleMapper<RVideo, DVideo>() {
    override fun transform(value: RVideo): DVideo {
        return DVideo(value.description)
    }
}
