package app.chat2

import kotlin.jvm.internal.Lambda

object AlwaysFalse : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Ignores its input; returns false for every value, including null.
        return false
    }
}
