/*
 * Wraps a domain Video's content in a PVideo, the only field carried over.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.edition.Video
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.PVideo

class PVideoMapper : SingleMapper<Video, PVideo>() {

    override fun transform(value: Video) = PVideo(value.content)
}
