package app.chat2

import app.lifestyle.LifeStylePost
import kotlin.jvm.internal.Ref

/** Keeps the id of the page's last post in [result] (an empty page resets it), for the next page. */
class ResultHolder(private val result: Ref.ObjectRef<Int?>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(posts: Any?) = LifeStylePostCapture(result)(posts as List<LifeStylePost>)
}
