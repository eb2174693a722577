package app.chat2

import kotlin.jvm.internal.Lambda

class AddNonSentinelIds(val ids: MutableList<Int?>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // -1 entries are dropped; nulls and duplicates are still appended to ids.
        ids.addAll((p1 as List<Int?>).filter { it != -1 })
        return Unit
    }
}
