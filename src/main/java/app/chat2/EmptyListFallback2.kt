/*
 * Gives a fallback page when a contact-entry list comes back empty by loading reactions for n and
 * the value in ref, and otherwise passes the list through unchanged.
 */
package app.chat2

import app.model.ContactEntry
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.internal.Ref

class EmptyListFallback2(
    private val ref: Ref.ObjectRef<Int?>,
    private val owner: PostUseCase,
    private val n: Int
) : Function1<List<ContactEntry>, SingleSource<List<ContactEntry>>>,
    io.reactivex.functions.Function<Any?, dv.a0_2<Any?>> {
    // flatMap steps of PostUseCase: the page source that invoke gives.
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): dv.a0_2<Any?> = invoke(t as List<ContactEntry>) as dv.a0_2<Any?>

    override fun invoke(it: List<ContactEntry>): SingleSource<List<ContactEntry>> {
        // A non-empty list, or an empty one while ref holds null, is returned as-is through
        // Single.just.
        if (it.isEmpty()) {
            // ref is read on each call, so a value set after construction is used.
            val p = ref.element
            if (p != null)
                return owner.loadReactions(n, p) as SingleSource<List<ContactEntry>>
        }

        return Single.just(it)
    }
}
