/*
 * Open base for JSON:API resources, whose id field the converter maps as a string identifier.
 */
package br.com.welletia.data.entities.base

import com.github.jasminb.jsonapi.StringIdHandler
import com.github.jasminb.jsonapi.annotations.Id

open class BaseRemote {
    @Id(StringIdHandler::class)
    var id: String = ""
}
