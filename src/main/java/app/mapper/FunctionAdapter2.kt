/*
 * Adapts one lambda to three callback interfaces: RxJava Function and Predicate, and the Play
 * Services OnSuccessListener. switchId picks a branch in each method, but every branch ends by
 * calling the same function with the incoming value. The returned value therefore never depends on
 * switchId.
 */
package app.mapper

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import com.google.android.gms.tasks.OnSuccessListener
import id.co.velrotro.app.repository.StickerRepositoryImpl
import id.co.velrotro.app.service.call.LiveKitService
import app.chat2.MessageUseCase

class FunctionAdapter2(
    private val switchId: Int,
    private val function: (Any?) -> Any?
) :
    Function<Any?, Any?>,
    OnSuccessListener<Any?>,
    Predicate<Any?> {

    /**
     * The result of function is discarded, since OnSuccessListener returns nothing.
     */
    override fun onSuccess(param: Any?) {
        when (switchId) {
            else -> function(param)
        }
    }

    /**
     * Some branches first read StickerRepositoryImpl.lock or MessageUseCase.MENTION_PATTERN. Apart
     * from that, every listed id and any other id, such as 19, 22 or 25, ends in function(p), and
     * its result is returned as is.
     */
    override fun apply(p: Any): Any? {
        when (switchId) {
            0 -> return function(p)
            1 -> return function(p)
            2 -> return function(p)
            3 -> return function(p)
            4 -> return function(p)
            5 -> return function(p)
            6 -> {
                StickerRepositoryImpl.lock
                return function(p)
            }
            7 -> {
                StickerRepositoryImpl.lock
                return function(p)
            }
            8 -> {
                StickerRepositoryImpl.lock
                return function(p)
            }
            9 -> return function(p)
            10 -> return function(p)
            11 -> return function(p)
            12 -> return function(p)
            13 -> return function(p)
            14 -> return function(p)
            15 -> return function(p)
            16 -> return function(p)
            17 -> return function(p)
            18 -> return function(p)
            20 -> return function(p)
            21 -> return function(p)
            23 -> return function(p)
            24 -> return function(p)
            26 -> {
                MessageUseCase.MENTION_PATTERN
                return function(p)
            }
            27 -> {
                MessageUseCase.MENTION_PATTERN
                return function(p)
            }
            28 -> {
                MessageUseCase.MENTION_PATTERN
                return function(p)
            }
            else -> {
                MessageUseCase.MENTION_PATTERN
                return function(p)
            }
        }
    }

    /**
     * The result of function must be a non-null Boolean; any other value, or null, makes the cast
     * throw instead of returning false. Id 22 also reads LiveKitService.lazyInstance first.
     */
    override fun test(p: Any): Boolean {
        when (switchId) {
            22 -> {
                val _lazy = LiveKitService.lazyInstance
                return function(p) as Boolean
            }
            else -> return function(p) as Boolean
        }
    }
}
