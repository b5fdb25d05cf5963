/*
 * Converts a domain Server into the data-layer DServer, entry for entry; this mapping never
 * produces CUSTOM.
 */
package br.com.welletia.fractalauth.data.mappers

import br.com.welletia.fractalauth.data.entities.DServer
import br.com.welletia.fractalauth.domain.entities.Server
import br.com.welletia.domain.mappers.SingleMapper

class DServerMapper : SingleMapper<Server, DServer>() {
    /**
     * The when has no else branch, so it must cover every Server case to compile.
     */
    override fun transform(value: Server): DServer =
            when (value) {
                Server.DEVELOPMENT -> DServer.DEVELOPMENT
                Server.STAGING -> DServer.STAGING
                Server.DEMONSTRATION -> DServer.DEMONSTRATION
                Server.PRODUCTION -> DServer.PRODUCTION
            }
}
