package app.chat2

import app.model.Channel
import kotlin.jvm.internal.Lambda

object CollectMessageIds : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // One entry per channel, in input order; empty input gives empty list.
        return (p1 as List<Channel>).map { it.adminUserIds }
    }
}
