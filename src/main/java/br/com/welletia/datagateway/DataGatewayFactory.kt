/*
 * Offers one entry point that always returns a RemoteDataGateway. @JvmStatic lets Java call create
 * directly, but Java callers must pass every argument, since no overloads are generated for the
 * defaults.
 */
package br.com.welletia.datagateway

import android.content.Context

import br.com.welletia.datagateway.rest.RemoteDataGateway

object DataGatewayFactory {

    @JvmStatic
    fun create(
        context: Context,
        appId: String,
        appVersion: String,
        token: String? = null,
        companyToken: String? = null,
        mode: DataGateway.Mode = DataGateway.Mode.Production,
        isLoggingEnabled: Boolean = false
    ): DataGateway =
        RemoteDataGateway(
            context,
            appId,
            appVersion,
            token,
            companyToken,
            mode,
            isLoggingEnabled
        )
}
