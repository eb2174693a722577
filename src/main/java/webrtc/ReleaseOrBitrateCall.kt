/*
 * Runs one encoder-factory call picked by methodId: 0 releases the factory, and any other value
 * returns its resolution bitrate limits.
 */
package webrtc

import java.util.concurrent.Callable

class ReleaseOrBitrateCall(
    private val encoderHolder: EncoderWrapper.EncoderHolder,
    private val methodId: Int
): Callable<Any?> {
    override fun call(): Any? =
        if (methodId == 0) {
            encoderHolder.encoderFactory.release()
        } else {
            encoderHolder.encoderFactory.resolutionBitrateLimits
        }
}
