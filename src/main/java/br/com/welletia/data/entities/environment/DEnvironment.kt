/*
 * Lists every backend target the app can point at as a closed set of singleton objects, each
 * pairing an environment label with a base URL. Staging and production objects come in pairs, and
 * their labels come from the shared companion constants, so a label check means the same thing for
 * every pair. Unknown stands outside the pairs and carries neither label.
 */
package br.com.welletia.data.entities.environment

/**
 * Being sealed, every subtype is declared in this file, so a `when` over DEnvironment can be
 * exhaustive without an else branch; adding an object forces every such `when` to handle it.
 */
sealed class DEnvironment {
    /**
     * For each named object this is STAGING or PRODUCTION; comparing it against those constants is
     * an exact, case-sensitive string match.
     */
    abstract val environment: String
    /**
     * Each URL ends with a slash, and each staging host differs from its production partner only
     * by the `stag-` prefix.
     */
    abstract val baseUrl: String

    // Sapientia
    object SapientiaStaging : DEnvironment() {
        override val environment: String = STAGING
        override val baseUrl: String = "https://stag-api.service-a.example/"
    }
    object SapientiaProduction : DEnvironment() {
        override val environment: String = PRODUCTION
        override val baseUrl: String = "https://api.service-a.example/"
    }

    // Vitalis
    object VitalisStaging : DEnvironment() {
        override val environment: String = STAGING
        override val baseUrl: String = "https://stag-api.service-b.example/"
    }
    object VitalisProduction : DEnvironment() {
        override val environment: String = PRODUCTION
        override val baseUrl: String = "https://api.service-b.example/"
    }

    object ObeconStaging : DEnvironment() {
        override val environment: String = STAGING
        override val baseUrl: String = "https://stag-api.service-c.example/"
    }

    object ObeconProduction : DEnvironment() {
        override val environment: String = PRODUCTION
        override val baseUrl: String = "https://api.service-c.example/"
    }

    object PocketStaging : DEnvironment() {
        override val environment: String = STAGING
        override val baseUrl: String = "https://stag-api.service-d.example/"
    }
    object PocketProduction : DEnvironment() {
        override val environment: String = PRODUCTION
        override val baseUrl: String = "https://api.service-d.example/"
    }

    object OblingStaging : DEnvironment() {
        override val environment: String = STAGING
        override val baseUrl: String = "https://stag-api.service-e.example/"
    }

    object OblingProduction : DEnvironment() {
        override val environment: String = PRODUCTION
        override val baseUrl: String = "https://api.service-e.example/"
    }

    object MnctiStaging : DEnvironment() {
        override val environment: String = STAGING
        override val baseUrl: String = "https://stag-api.service-f.example/"
    }
    object MnctiProduction : DEnvironment() {
        override val environment: String = PRODUCTION
        override val baseUrl: String = "https://api.service-f.example/"
    }


    object OpeconStaging : DEnvironment() {
        override val environment: String = STAGING
        override val baseUrl: String = "https://stag-api.service-g.example/"
    }

    object OpeconProduction : DEnvironment() {
        override val environment: String = PRODUCTION
        override val baseUrl: String = "https://api.service-g.example/"
    }

    object CeleritasStaging : DEnvironment() {
        override val environment: String = STAGING
        override val baseUrl: String = "https://stag-api.service-h.example/"
    }

    object CeleritasProduction : DEnvironment() {
        override val environment: String = PRODUCTION
        override val baseUrl: String = "https://api.service-h.example/"
    }

    object ObbsStaging : DEnvironment() {
        override val environment: String = STAGING
        override val baseUrl: String = "https://stag-api.service-i.example/"
    }

    object ObbsProduction : DEnvironment() {
        override val environment: String = PRODUCTION
        override val baseUrl: String = "https://api.service-i.example/"
    }

    /**
     * The only subtype whose environment matches neither STAGING nor PRODUCTION, so label checks
     * treat it as belonging to no environment.
     */
    object Unknown : DEnvironment() {
        override val environment: String = ""
        override val baseUrl: String = ""
    }

    /**
     * Declared as `const val`, so these are compile-time constants inlined at each use, and the
     * objects above read them without touching the companion at runtime.
     */
    companion object {
        const val STAGING = "staging"
        const val PRODUCTION = "production"
    }

}
