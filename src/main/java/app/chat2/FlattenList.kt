package app.chat2

import app.model.Message2
import kotlin.jvm.internal.Lambda

object FlattenList : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Concatenates inner lists in order; empty inner lists add nothing.
        return (p1 as List<List<Message2>>).flatten()
    }
}
