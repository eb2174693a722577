/*
 * Wraps a one-argument function so that each item given to accept is handed to it, with an integer
 * switchIndex fixed at construction. Every branch of accept, including indexes outside 0 to 28,
 * ends by calling the same function with the same item and ignoring what it returns, so the index
 * only decides whether a static member of another class is read first.
 */
package ir

import hv.e_2
import id.co.velrotro.app.repository.StickerRepositoryImpl
import id.co.velrotro.app.service.MediaMessageService
import id.co.velrotro.app.service.StickerService
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import app.chat2.MessageUseCase

class IndexedConsumer(
    val switchIndex: Int,
    val action: Function1<*, *>
) : e_2<Any?> {
    /**
     * The function is cast to take Any? without a runtime check of its parameter type, so an item
     * of a type it cannot take fails inside the call with a ClassCastException rather than here.
     */
    override fun accept(it: Any?) {
        when (switchIndex) {
            0 -> (action as Function1<Any?, Any?>)(it)
            1 -> (action as Function1<Any?, Any?>)(it)
            2 -> (action as Function1<Any?, Any?>)(it)
            3 -> (action as Function1<Any?, Any?>)(it)
            4 -> (action as Function1<Any?, Any?>)(it)
            5 -> (action as Function1<Any?, Any?>)(it)
            6 -> (action as Function1<Any?, Any?>)(it)
            7 -> (action as Function1<Any?, Any?>)(it)
            8 -> (action as Function1<Any?, Any?>)(it)
            9 -> (action as Function1<Any?, Any?>)(it)
            10 -> (action as Function1<Any?, Any?>)(it)
            11 -> (action as Function1<Any?, Any?>)(it)
            12 -> (action as Function1<Any?, Any?>)(it)
            13 -> (action as Function1<Any?, Any?>)(it)
            14 -> (action as Function1<Any?, Any?>)(it)
            15 -> (action as Function1<Any?, Any?>)(it)
            // For indexes 16, 18, 19, 20, 23 and 24 a static member is read before the call, and
            // the call itself is the same as in the plain branches.
            16 -> {
                StickerRepositoryImpl.lock
                (action as Function1<Any?, Any?>)(it)
            }
            17 -> (action as Function1<Any?, Any?>)(it)
            18 -> {
                MediaMessageService.NO_FLAGS
                (action as Function1<Any?, Any?>)(it)
            }
            19 -> {
                StickerService.DEFAULT_FLAGS
                (action as Function1<Any?, Any?>)(it)
            }
            20 -> {
                AddLifestylePostService.NO_FLAGS
                (action as Function1<Any?, Any?>)(it)
            }
            21 -> (action as Function1<Any?, Any?>)(it)
            22 -> (action as Function1<Any?, Any?>)(it)
            23 -> {
                MessageUseCase.MENTION_PATTERN
                (action as Function1<Any?, Any?>)(it)
            }
            24 -> {
                MessageUseCase.MENTION_PATTERN
                (action as Function1<Any?, Any?>)(it)
            }
            25 -> (action as Function1<Any?, Any?>)(it)
            26 -> (action as Function1<Any?, Any?>)(it)
            27 -> (action as Function1<Any?, Any?>)(it)
            28 -> (action as Function1<Any?, Any?>)(it)
            else -> (action as Function1<Any?, Any?>)(it)
        }
    }
}
