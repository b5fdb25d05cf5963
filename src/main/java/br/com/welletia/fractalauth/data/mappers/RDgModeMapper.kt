/*
 * Chooses the DataGateway mode for a DServer, with one mode for each server entry.
 */
package br.com.welletia.fractalauth.data.mappers

import br.com.welletia.datagateway.DataGateway
import br.com.welletia.fractalauth.data.entities.DServer
import br.com.welletia.domain.mappers.SingleMapper

class RDgModeMapper : SingleMapper<DServer, DataGateway.Mode>() {
    override fun transform(value: DServer): DataGateway.Mode =
            when (value) {
                DServer.DEVELOPMENT -> DataGateway.Mode.Development
                DServer.STAGING -> DataGateway.Mode.Staging
                DServer.DEMONSTRATION -> DataGateway.Mode.Demonstration
                DServer.PRODUCTION -> DataGateway.Mode.Production
                // CUSTOM is the only case that carries an address, which is fixed here to local
                // port 8080.
                DServer.CUSTOM -> DataGateway.Mode.Custom("http://127.0.0.1:8080")
            }
}
