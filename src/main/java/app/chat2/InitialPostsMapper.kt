package app.chat2

import kotlin.jvm.internal.Ref

/** Starts each initial load with its own empty last-post holder, so the feed begins at its newest post. */
object InitialPostsMapper : io.reactivex.functions.Function<Any, Ref.ObjectRef<Int?>> {
    override fun apply(t: Any) = Ref.ObjectRef<Int?>()
}
