/*
 * Server environments offered in the presentation layer, each paired with the string resource for
 * its label; ServerMapper converts them to domain values.
 */
package br.com.welletia.fractalauth.presentation.ui.models

import androidx.annotation.StringRes
import br.com.welletia.fractalauth.R

enum class PFractalServer(@StringRes val stringResId: Int) {
    DEVELOPMENT(R.string.server_environment_development),
    STAGING(R.string.server_environment_staging),
    DEMONSTRATION(R.string.server_environment_demonstration),
    PRODUCTION(R.string.server_environment_production);
}
