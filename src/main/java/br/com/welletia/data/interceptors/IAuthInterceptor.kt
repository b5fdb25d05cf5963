package br.com.welletia.data.interceptors

/**
 * An interface designed to get access token, uid and client values from [AuthInterceptor].
 * Implement it for specific purpose use.
 */
interface IAuthInterceptor {

    /**
     * Called on new access token from auth response is received.
     * @param accessToken
     */
    fun onNewAccessToken(accessToken: String)

    /**
     * Called on new uid from auth response is received.
     * @param uid
     */
    fun onNewUid(uid: String)

    /**
     * Called on new client from auth response is received.
     * @param client
     */
    fun onNewClient(client: String)
}
