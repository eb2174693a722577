package asset

import config.Development
import config.Production
import config.Staging

object AssetUrlResolver {

    /** A system property that, when set, replaces the CDN's base URL (runs and tests: the file store of this machine). */
    const val ASSET_URL_SETTING = "velrotro.asset.url"

    /** Environment folder that asset paths are placed under. */
    @JvmField
    val environment: String = run {
        // Typed as Any so the when needs an else branch; with Production assigned, environment is
        // always "production".
        val current: Any = Production
        when (current) {
            Development -> "development"
            Staging -> "staging"
            Production -> "production"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Resolves an asset URL to the correct CDN path based on environment.
     */
    @JvmStatic
    fun resolveAssetUrl(url: String): String {
        if (url.isBlank()) return url
        val cdn = System.getProperty(ASSET_URL_SETTING) ?: "https://assets.cdn.example/"

        // If already converted, return as is
        if (url.startsWith(cdn, ignoreCase = true) || url.startsWith("/data/")) {
            return url
        }

        // Only the path of a parseable URL is kept, so host and query are dropped; text that isn't
        // a URL, like "img/a.png", is used whole.
        val key = runCatching {
            val parsedUrl = java.net.URL(url)
            parsedUrl.path
        }.getOrElse { url }.let {
            if (it.startsWith("/")) it.substring(1) else it
        }.let {
            if (it.startsWith(environment)) it else "$environment/$it"
        }

        return "$cdn$key"
    }
}
