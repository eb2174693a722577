/*
 * Reads the sid9_wallet_banner entry as a list, giving null when the key is absent.
 */
package app.chat2

internal object WalletBannerExtractor : (Map<Any?, Any?>) -> List<*>? {
    override fun invoke(bannerResource: Map<Any?, Any?>): List<*>? =
        bannerResource["sid9_wallet_banner"] as List<*>?
}
