/*
 * Four server environments; ordinal follows the declared order, development first.
 */
package br.com.welletia.fractalauth.domain.entities

enum class Server {
    DEVELOPMENT,
    STAGING,
    DEMONSTRATION,
    PRODUCTION
}
