/*
 * Lists the server environments that the data layer can target.
 */
package br.com.welletia.fractalauth.data.entities

enum class DServer {
    DEVELOPMENT,
    STAGING,
    DEMONSTRATION,
    PRODUCTION,
    CUSTOM
}
