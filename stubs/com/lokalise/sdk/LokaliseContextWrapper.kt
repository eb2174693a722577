// Stand-in for the Lokalise SDK (com.lokalise, served by no registry): only the member the app
// calls. Without the SDK there are no over-the-air translations, so the app's own resources are
// used unchanged.
package com.lokalise.sdk

import android.content.Context

object LokaliseContextWrapper {
    /** The context through which resources are read; here the given one, with the app's strings. */
    @JvmStatic
    fun wrap(context: Context): Context = context
}
