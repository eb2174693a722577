package app.chat2

import app.model.Member
import java.util.concurrent.Callable
import org.webrtc.VideoEncoder
import webrtc.EncoderWrapper

/**
 * kind 0 marks members read; any other kind sets the encoder rate allocation.
 */
class DeferredAction private constructor(val kind: Int, val arg: Int, val target: Any, val payload: Any) :
    Callable<Any> {
    constructor(arg: Int, target: MessageUseCase, payload: List<Member>) : this(0, arg, target, payload)
    /**
     * Here the Int is stored as arg and the allocation as payload.
     */
    constructor(arg: EncoderWrapper.EncoderHolder, target: VideoEncoder.BitrateAllocation, payload: Int) : this(
        1,
        payload,
        arg,
        target
    )

    override fun call(): Any {
        return when (kind) {
            0 -> (target as MessageUseCase).readRecordRepository.markRead(
                arg,
                (payload as List<Member>).map { it.userId }
            )

            else -> (target as EncoderWrapper.EncoderHolder).encoder.setRateAllocation(payload as VideoEncoder.BitrateAllocation, arg)
        }
    }
}
