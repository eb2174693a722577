package app.chat2

import app.model.Message2
import kotlin.jvm.internal.Lambda

object CopyToArrayList : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Returns a new ArrayList, so later edits never touch the input list.
        return ArrayList(p1 as List<Message2>)
    }
}
