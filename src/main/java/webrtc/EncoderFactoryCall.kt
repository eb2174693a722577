/*
 * Runs one encoder-factory call picked by methodId: 0 returns the implementation name, and any
 * other value creates a native video encoder.
 */
package webrtc

import java.util.concurrent.Callable

class EncoderFactoryCall(
    private val encoderHolder: EncoderWrapper.EncoderHolder,
    private val methodId: Int
): Callable<Any?> {
    override fun call(): Any? {
        return when (methodId) {
            0 -> encoderHolder.encoderFactory.implementationName
            else -> encoderHolder.encoderFactory.createNativeVideoEncoder()
        }
    }

}
