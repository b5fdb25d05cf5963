/*
 * Lists two environment values, staging and production.
 */
package br.com.welletia.olympiads.ui.models.environment

enum class PEnvironment {
  STAGING,
  PRODUCTION
}
