package br.com.welletia.data.mappers.edition

import br.com.welletia.data.entities.edition.DVideo
import br.com.welletia.domain.entities.edition.Video
import br.com.welletia.domain.mappers.SingleMapper

/**
 * A custom mapper to transform a [DVideo] object to a [Video].
 */
class VideoMapper() : SingleMapper<DVideo, Video>() {

    /**
     * An implementation of the [SingleMapper] transform operation.
     *
     * @param value A [DVideo] to be converted.
     *
     * @return A transformed [Video].
     */
    override fun transform(value: DVideo): Video {
        // Only content is carried into Video. Nothing else from the source reaches the domain
        // object.
        return Video(
            content = value.content
        )
    }
}
