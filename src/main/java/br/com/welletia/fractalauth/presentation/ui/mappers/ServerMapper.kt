/*
 * Translates the presentation-layer server choice into the domain server enum, with one matching
 * constant for each.
 */
package br.com.welletia.fractalauth.presentation.ui.mappers

import br.com.welletia.fractalauth.domain.entities.Server
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.fractalauth.presentation.ui.models.PFractalServer

class ServerMapper: SingleMapper<PFractalServer, Server>() {
    override fun transform(value: PFractalServer): Server {
        // This when has no else branch, so adding a constant to PFractalServer fails compilation
        // until it is mapped here.
        return when(value) {
            PFractalServer.DEVELOPMENT -> Server.DEVELOPMENT
            PFractalServer.STAGING -> Server.STAGING
            PFractalServer.DEMONSTRATION -> Server.DEMONSTRATION
            PFractalServer.PRODUCTION -> Server.PRODUCTION
        }
    }
}
