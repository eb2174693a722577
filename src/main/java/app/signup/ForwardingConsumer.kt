/*
 * Adapts a Kotlin function to an RxJava Consumer, and accept hands each value unchanged to the
 * listener. The index selects a branch of the when, but every branch makes the same single
 * listener call. That includes else, which covers negative indexes and those above 28, so the
 * index never changes the result.
 */
package app.signup

import app.chat2.MessageUseCase
import io.reactivex.functions.Consumer as Consumer2
import kotlin.text.Regex as Signal
import id.co.velrotro.app.service.MediaMessageService
import id.co.velrotro.app.widget.CustomTabView

/**
 * Both index and listener are fixed at construction. The listener takes Any?, so null values pass
 * straight through.
 */
class ForwardingConsumer(
    private val index: Int,
    private val listener: (Any?) -> Unit
) : Consumer2<Any?> {
    /**
     * Anything the listener throws propagates out of accept, which an RxJava Consumer is allowed
     * to do.
     */
    override fun accept(value: Any?) {
        when (index) {
            0 -> listener(value)
            1 -> listener(value)
            2 -> listener(value)
            3 -> {
                listener(value)
            }
            4 -> listener(value)
            5 -> listener(value)
            6 -> {
                listener(value)
            }
            7 -> listener(value)
            8 -> listener(value)
            9 -> listener(value)
            10 -> listener(value)
            11 -> listener(value)
            12 -> listener(value)
            13 -> listener(value)
            14 -> listener(value)
            15 -> listener(value)
            16 -> listener(value)
            17 -> listener(value)
            18 -> listener(value)
            19 -> listener(value)
            20 -> listener(value)
            21 -> {
                listener(value)
            }
            22 -> {
                listener(value)
            }
            23 -> listener(value)
            24 -> {
                val i = MediaMessageService.NO_FLAGS
                listener(value)
            }
            25 -> {
                val i = CustomTabView.DEFAULT_TAB_INDEX
                listener(value)
            }
            26 -> listener(value)
            27 -> listener(value)
            28 -> listener(value)
            else -> {
                val mentionPattern: Signal = MessageUseCase.MENTION_PATTERN
                listener(value)
            }
        }
    }
}
