/*
 * Turns a remote user into a session DOlympiadUser by copying the scalar fields directly. The
 * nested additional data is handed to the injected RAdditionalDataMapper, so the user mapper
 * depends on that mapper being built first.
 */
package br.com.welletia.data.sources.user.remote.mappers

import br.com.welletia.data.entities.session.DOlympiadUser
import br.com.welletia.data.sources.user.remote.entities.ROlympiadUser
import br.com.welletia.domain.mappers.SingleMapper

class ROlympiadUserMapper(
    private val additionalDataMapper: RAdditionalDataMapper
) : SingleMapper<ROlympiadUser, DOlympiadUser>() {
    /**
     * The id comes from the BaseRemote part of the remote user. A null additionalData stays null
     * rather than becoming an empty DAdditionalData, so callers must handle its absence.
     */
    override fun transform(value: ROlympiadUser): DOlympiadUser =
        DOlympiadUser(
            id = value.id,
            name = value.name,
            email = value.email,
            username = value.username,
            fractalId = value.fractalId,
            phone = value.phone,
            taxpayerNumber = value.taxpayerNumber,
            birthday = value.birthday,
            gender = value.gender,
            additionalData = value.additionalData?.let { additionalDataMapper.transform(it) }
        )
}
