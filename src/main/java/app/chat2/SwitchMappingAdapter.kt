/*
 * Adapts one untyped Kotlin function to both RxJava's Function and Predicate interfaces, so a
 * single object can serve a map, flatMap or filter step. apply chooses a cast target from opcode
 * and invokes the function with the item. test invokes the same function and expects a Boolean.
 * The opcode never changes after construction, so each instance always behaves the same way.
 */
package app.chat2

import app.model.Contact
import app.model.Message
import app.model.ValidDocumentResult
import app.model.ValidImageResult
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function as Consumer3
import io.reactivex.functions.Predicate as Filter
import org.reactivestreams.Publisher

/**
 * function keeps only star types. Each call relies on an unchecked cast, so the caller must pair
 * an opcode with a function whose result fits that branch.
 */
internal class SwitchMappingAdapter(private val opcode: Int, private val function: Function1<*, *>) : Consumer3<Any, Any>, Filter<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Any): Any =
        when (opcode) {
            18 -> (function as Function1<Any?, SingleSource<*>>)(it)
            8 -> (function as Function1<Any?, SingleSource<*>>)(it)
            17 -> (function as Function1<Any?, Publisher<*>>)(it)
            12 -> {
                val m = PostUseCase.HASHTAG_PATTERN
                (function as Function1<Any?, Unit>)(it)
            }
            6 -> (function as Function1<Any?, SingleSource<*>>)(it)
            7 -> (function as Function1<Any?, Unit>)(it)
            3 -> (function as Function1<Any?, List<*>>)(it)
            0 -> (function as Function1<Any?, SingleSource<*>>)(it)
            1 -> (function as Function1<Any?, ValidDocumentResult>)(it)
            21 -> (function as Function1<Any?, List<*>>)(it)
            11 -> {
                val m = PostUseCase.HASHTAG_PATTERN
                (function as Function1<Any?, SingleSource<*>>)(it)
            }
            22 -> (function as Function1<Any?, SingleSource<*>>)(it)
            9 -> {
                val m = PostUseCase.HASHTAG_PATTERN
                (function as Function1<Any?, Unit>)(it)
            }
            4 -> (function as Function1<Any?, SingleSource<*>>)(it)
            13 -> {
                val m = PostUseCase.HASHTAG_PATTERN
                (function as Function1<Any?, List<*>>)(it)
            }
            23 -> (function as Function1<Any?, Message>)(it)
            19 -> (function as Function1<Any?, List<*>>)(it)
            5 -> (function as Function1<Any?, ValidImageResult>)(it)
            20 -> (function as Function1<Any?, SingleSource<*>>)(it)
            14 -> (function as Function1<Any?, CompletableSource>)(it)
            2 -> (function as Function1<Any?, SingleSource<*>>)(it)
            16 -> (function as Function1<Any?, Publisher<*>>)(it)
            24 -> (function as Function1<Any?, Contact>)(it)
            25 -> (function as Function1<Any?, SingleSource<*>>)(it)
            10 -> {
                val m = PostUseCase.HASHTAG_PATTERN
                (function as Function1<Any?, Pair<*, *>>)(it)
            }
            28 -> (function as Function1<Any?, List<*>>)(it)
            27 -> (function as Function1<Any?, Publisher<*>>)(it)
            26 -> (function as Function1<Any?, SingleSource<*>>)(it)
            else -> (function as Function1<Any?, Publisher<*>>)(it)
        }
    /**
     * test ignores opcode entirely. The wrapped function must return a Boolean for the instance to
     * work as a filter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(each: Any): Boolean =
        (function as Function1<Any?, Boolean>)(each)
}
