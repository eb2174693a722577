/*
 * Fetches a StickerGridAdapter via ab.w_2.e from the given ComponentCallbacks, with null for the
 * other arguments.
 */
package app.chat.ui

import android.content.ComponentCallbacks

class StickerAdapterProvider(
    private val callbacks: ComponentCallbacks
) : () -> StickerGridAdapter {
    override fun invoke(): StickerGridAdapter =
        ab.w_2.e(callbacks).a(null, StickerGridAdapter::class, null)
}
