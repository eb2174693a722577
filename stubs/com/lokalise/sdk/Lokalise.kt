// Stand-in for the Lokalise SDK's entry point (com.lokalise, served by no registry): only the member
// the app calls. With no Lokalise server there are no over-the-air translations to fetch, so an
// update keeps the app's own strings.
package com.lokalise.sdk

object Lokalise {
    @JvmStatic
    fun updateTranslations() = Unit
}
