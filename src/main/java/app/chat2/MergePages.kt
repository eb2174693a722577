package app.chat2

import kotlin.jvm.internal.Lambda

object MergePages : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 items precede p2 items; neither input list is modified.
        return (p1 as List<Any?>) + (p2 as List<Any?>)
    }
}
