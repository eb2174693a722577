/*
 * Wraps one untyped Kotlin function so that RxJava operators can use it either as a mapping
 * Function or as a Predicate. apply casts the function to a result type chosen by opcode and calls
 * it with the incoming item. test calls the same function and reads its result as a Boolean. The
 * opcode is fixed at construction, so a given instance always takes the same branch.
 */
package app.chat2

import app.chat.message.DocumentMetadata
import app.chat.message.ImageContent
import app.chat.message.VideoMetadata
import app.model.Message
import app.state.ContactResult
import app.sticker3.StickerPack
import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function as Consumer3
import io.reactivex.functions.Predicate as Filter

/**
 * function is stored with star types and every call goes through an unchecked cast. Its real
 * parameter and result types must therefore suit the branch that opcode selects.
 */
internal class SwitchFunctionAdapter(private val opcode: Int, private val function: Function1<*, *>) : Consumer3<Any, Any>, Filter<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Any): Any =
        when (opcode) {
            2 -> (function as Function1<Any?, List<*>>)(it)
            17 -> (function as Function1<Any?, Unit>)(it)
            15 -> (function as Function1<Any?, SingleSource<*>>)(it)
            5 -> (function as Function1<Any?, SingleSource<*>>)(it)
            3 -> (function as Function1<Any?, SingleSource<*>>)(it)
            0 -> (function as Function1<Any?, ContactResult.Value>)(it)
            13 -> (function as Function1<Any?, Unit>)(it)
            22 -> (function as Function1<Any?, SingleSource<*>>)(it)
            18 -> (function as Function1<Any?, CompletableSource>)(it)
            8 -> (function as Function1<Any?, StickerPack>)(it)
            7 -> (function as Function1<Any?, List<*>>)(it)
            16 -> (function as Function1<Any?, Unit>)(it)
            6 -> (function as Function1<Any?, MaybeSource<*>>)(it)
            24 -> (function as Function1<Any?, DocumentMetadata>)(it)
            21 -> (function as Function1<Any?, Message>)(it)
            10 -> (function as Function1<Any?, SingleSource<*>>)(it)
            14 -> (function as Function1<Any?, SingleSource<*>>)(it)
            20 -> (function as Function1<Any?, Pair<*, *>>)(it)
            4 -> (function as Function1<Any?, List<*>>)(it)
            27 -> (function as Function1<Any?, VideoMetadata>)(it)
            11 -> (function as Function1<Any?, CompletableSource>)(it)
            26 -> (function as Function1<Any?, List<*>>)(it)
            9 -> (function as Function1<Any?, CompletableSource>)(it)
            1 -> (function as Function1<Any?, SingleSource<*>>)(it)
            25 -> (function as Function1<Any?, ImageContent>)(it)
            else -> (function as Function1<Any?, Int>)(it)
        }
    /**
     * test ignores opcode. The function must return a Boolean for the instance to work as a
     * filter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(each: Any): Boolean =
        (function as Function1<Any?, Boolean>)(each)
}
