/*
 * Writes each received invoice list into the shared ObjectRef, overwriting any earlier list.
 */
package app.chat2

import app.model.HistoryInvoice
import kotlin.jvm.internal.Ref

class ChatFactory50(
    val ref: Ref.ObjectRef<List<HistoryInvoice>>,
) : (List<HistoryInvoice>) -> Unit {
    override fun invoke(list: List<HistoryInvoice>) {
        ref.element = list
    }
}
