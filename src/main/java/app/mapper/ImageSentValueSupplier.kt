package app.mapper

import java.util.concurrent.Callable

/**
 * What sendImages emits once the image message is stored and its channel moved to the top: true.
 */
class ImageSentValueSupplier : Callable<Boolean> {
    override fun call(): Boolean = true
}
