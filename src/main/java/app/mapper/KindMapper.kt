/*
 * Adapts a Kotlin function to an RxJava Function so that one class can serve many map steps. The
 * kind value, fixed at construction, chooses the result type expected from each step.
 */
package app.mapper

import app.model.InvoiceDetail
import domain.model.invoice.OnlineInvoice
import io.reactivex.functions.Function
import io.reactivex.CompletableSource

// Applies the wrapped mapper and casts its result to the type selected by kind.
class KindMapper(
    val kind: Int,
    private val mapper: (Any?) -> Any?
) : Function<Any?, Any?> {
    override fun apply(obj: Any): Any? {
        // Every cast targets a nullable type, so a null result passes any branch. A non-null
        // result of the wrong type throws ClassCastException, which surfaces as an error inside an
        // RxJava map. Generic casts such as List<*> check only the outer type, not the elements.
        // For example, kind 19 expects an OnlineInvoice, while kind 29, negative kinds and any
        // other unlisted value fall to the List branch.
        return when (kind) {
            0 -> mapper(obj) as List<*>?
            1 -> mapper(obj) as CompletableSource?
            2 -> mapper(obj) as List<*>?
            3 -> mapper(obj) as List<*>?
            4 -> mapper(obj) as List<*>?
            5 -> mapper(obj) as dv.a0_2<*>?
            6 -> mapper(obj) as CompletableSource?
            7 -> mapper(obj) as dv.a0_2<*>?
            8 -> mapper(obj) as List<*>?
            9 -> mapper(obj) as List<*>?
            10 -> mapper(obj) as List<*>?
            11 -> mapper(obj) as List<*>?
            12 -> mapper(obj) as dv.a0_2<*>?
            13 -> mapper(obj) as dv.a0_2<*>?
            14 -> mapper(obj) as Unit?
            15 -> mapper(obj) as String?
            16 -> mapper(obj) as Pair<*, *>?
            17 -> mapper(obj) as List<*>?
            18 -> mapper(obj) as InvoiceDetail?
            19 -> mapper(obj) as OnlineInvoice?
            20 -> mapper(obj) as List<*>?
            21 -> mapper(obj) as List<*>?
            22 -> mapper(obj) as List<*>?
            23 -> mapper(obj) as List<*>?
            24 -> mapper(obj) as List<*>?
            25 -> mapper(obj) as CompletableSource?
            26 -> mapper(obj) as Map<*, *>?
            27 -> mapper(obj) as CompletableSource?
            28 -> mapper(obj) as List<*>?
            else -> mapper(obj) as List<*>?
        }
    }
}
