/*
 * Converts a data-layer DOlympiadUser into the domain OlympiadUser. Scalar fields are copied as
 * they are, and the nested additional data is passed to the injected DAdditionalDataMapper.
 */
package br.com.welletia.data.sources.user.mapper

import br.com.welletia.data.entities.session.DOlympiadUser
import br.com.welletia.domain.entities.session.OlympiadUser
import br.com.welletia.domain.mappers.SingleMapper

/**
 * DOlympiadUserMapper mapping class
 */
class DOlympiadUserMapper(private val additionalDataMapper: DAdditionalDataMapper) :
    SingleMapper<DOlympiadUser, OlympiadUser>() {

    override fun transform(value: DOlympiadUser) = value.run {
        // A null additionalData stays null instead of being mapped, so the domain user can have no
        // additional data.
        OlympiadUser(id, fractalId, name, email, gender, birthday, taxpayerNumber, phone,
            additionalData?.let { additionalDataMapper.transform(it) })
    }
}
