/*
 * Ignores the given file and returns an ObservableFromIterable over the vidInfo of the summary
 * held in resultRef.
 */
package app.chat2

import app.entity.ChatSummary
import java.io.File
import kotlin.jvm.internal.Ref
import io.reactivex.internal.operators.observable.ObservableFromIterable

class ChatListSource(
    private val resultRef: Ref.ObjectRef<ChatSummary>
) : (File) -> Any {
    override fun invoke(it: File): Any {
        // resultRef.element must be set before invoke, or !! throws, and a null vidInfo throws
        // NullPointerException.
        val source: Iterable<*> = resultRef.element!!.vidInfo
            ?: throw NullPointerException("source is null")
        val dataSource = ObservableFromIterable(source)
        return dataSource
    }
}
