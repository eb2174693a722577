/*
 * Bridges a plain Kotlin function into an RxJava Function by calling it on each input and checking
 * the result against the type chosen by selector i; unlike MappingFunction, it has no companion
 * and falls back to Result.
 */
package app.chat2

import app.chat.message.ChatMessage
import app.chat.message.ImageMetadata
import app.chat.message.VideoContent
import app.model.Contact
import app.model.ValidVideoResult
import org.reactivestreams.Publisher as ReactiveSource
import io.reactivex.CompletableSource
import io.reactivex.functions.Function as Consumer3
import io.reactivex.MaybeSource
import io.reactivex.SingleSource
import kotlin.Result

// Applies the wrapped function and casts its result according to the selector.
class TransformFunction(
    private val i: Int,
    f: Function1<*, *>
) : Consumer3<Any, Any> {
    /**
     * The unchecked widening lets apply pass any input; an input of the wrong type fails when f
     * runs.
     */
    @Suppress("UNCHECKED_CAST")
    private val f = f as (Any?) -> Any?

    override fun apply(p: Any): Any {
        // Generic targets are checked by raw class only, so a wrong element type passes here; a
        // wrong class throws ClassCastException, and i above 16 or below 0 takes the else branch.
        return when(i) {
            0 -> f(p) as MaybeSource<Contact>
            1 -> f(p) as CompletableSource
            2 -> f(p) as SingleSource<ContactState>
            3 -> f(p) as List<Contact>
            4 -> f(p) as SingleSource<Contact>
            5 -> f(p) as SingleSource<Contact>
            6 -> f(p) as SingleSource<PinnedGroupStatus>
            7 -> f(p) as Unit
            8 -> f(p) as ReactiveSource<*>
            9 -> f(p) as ValidVideoResult
            10 -> f(p) as SingleSource<Contact>
            11 -> f(p) as ChatMessage
            12 -> f(p) as SingleSource<Contact>
            13 -> f(p) as List<PhoneNumber>
            14 -> f(p) as ImageMetadata
            15 -> f(p) as VideoContent
            16 -> f(p) as SingleSource<InviteContactsStatus>
            else -> f(p) as Result<Contact>
        }
    }
}
