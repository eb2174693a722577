/*
 * Bridges plain Kotlin functions into RxJava Function operators: MappingFunction calls a wrapped
 * function and checks its result against the type that selector i picks, and its companion turns
 * Poi lists into search rows.
 */
package app.chat2

import app.model.Contact
import org.reactivestreams.Publisher as ReactiveSource
import io.reactivex.MaybeSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function as Consumer3
import kotlin.Result
import android.graphics.Bitmap

// Applies the wrapped function and casts its result according to the selector.
class MappingFunction(
    private val i: Int,
    f: Function1<*, *>
) : Consumer3<Any, Any> {
    /**
     * The unchecked widening lets apply pass any input through; an input of the wrong type fails
     * only when f runs.
     */
    @Suppress("UNCHECKED_CAST")
    private val f = f as (Any?) -> Any?

    override fun apply(p: Any): Any {
        // A cast to a generic type checks only the raw class, so for example i = 1 accepts any
        // List; a result of the wrong class throws ClassCastException, and i above 28 or below 0
        // takes the Publisher branch.
        return when(i) {
            0 -> f(p) as SingleSource<*>
            1 -> f(p) as List<Contact>
            2 -> f(p) as SingleSource<*>
            3 -> f(p) as List<Contact>
            4 -> f(p) as MaybeSource<*>
            5 -> f(p) as List<Contact>
            6 -> f(p) as SingleSource<*>
            7 -> f(p) as MaybeSource<Unit>
            8 -> f(p) as Unit
            9 -> f(p) as SingleSource<*>
            10 -> f(p) as Int
            11 -> f(p) as Long
            12 -> f(p) as MaybeSource<Contact>
            13 -> f(p) as SingleSource<*>
            14 -> f(p) as String
            15 -> f(p) as SingleSource<*>
            16 -> f(p) as MaybeSource<Bitmap>
            17 -> f(p) as Result<Unit>
            18 -> f(p) as MaybeSource<*>
            19 -> f(p) as MaybeSource<Boolean>
            20 -> f(p) as SingleSource<Contact>
            21 -> f(p) as SingleSource<Contact>
            22 -> f(p) as SingleSource<Contact>
            23 -> f(p) as SingleSource<Contact>
            24 -> f(p) as Unit
            25 -> f(p) as List<Contact>
            26 -> f(p) as MaybeSource<*>
            27 -> f(p) as MaybeSource<*>
            28 -> f(p) as io.reactivex.CompletableSource
            else -> f(p) as ReactiveSource<*>
        }
    }

    /** The places found for a keyword as the place search's rows; see [PlaceSearchRows]. */
    companion object : (List<app.lifestyle.Poi>) -> kotlin.Result<List<SearchResult>>,
        Consumer3<List<app.lifestyle.Poi>, kotlin.Result<List<SearchResult>>> {
        /**
         * Lets the companion serve as an RxJava Function by delegating to invoke.
         */
        override fun apply(pois: List<app.lifestyle.Poi>) = invoke(pois)

        /**
         * Each Poi becomes a SearchItem, the list goes to PlaceSearchRows.rows with false, and the
         * rows are wrapped in Result.success.
         */
        override fun invoke(pois: List<app.lifestyle.Poi>) =
            kotlin.Result.success(PlaceSearchRows.rows(pois.map { SearchResult.SearchItem(it) }, false))
    }
}
