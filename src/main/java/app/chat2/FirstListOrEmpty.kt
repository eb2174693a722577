package app.chat2

import kotlin.jvm.internal.Lambda

object FirstListOrEmpty : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Empty input or a null first element both yield emptyList.
        return ((p1 as List<Any?>).firstOrNull() as List<Long>?) ?: emptyList<Long>()
    }
}
