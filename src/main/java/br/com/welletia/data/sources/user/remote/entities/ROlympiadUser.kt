/*
 * Describes a JSON:API resource of type "users" for the jsonapi-converter library. Its id is
 * inherited from BaseRemote, and its address details sit in a nested RAdditionalData.
 */
package br.com.welletia.data.sources.user.remote.entities

import br.com.welletia.data.entities.base.BaseRemote

import com.github.jasminb.jsonapi.annotations.Type

/**
 * Only name, email and fractalId are non-null, and fractalId defaults to 0 when no value is given.
 */
@Type("users")
open class ROlympiadUser(val name: String = "",
                         val email: String = "",
                         val username: String? = null,
                         val fractalId: Int = 0,
                         val phone: String? = null,
                         val taxpayerNumber: String? = null,
                         val birthday: String? = null,
                         val gender: String? = null,
                         val additionalData: RAdditionalData? = null
) : BaseRemote()
