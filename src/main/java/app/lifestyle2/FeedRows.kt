package app.lifestyle2

import app.view.ViewLifeStylePost

/**
 * The feed adapter's rows by position, as the post listener reads and replaces them. A position
 * given here must hold a post row; replacing one replaces that row of the adapter.
 */
class FeedRows(private val adapter: LifeStyleAdapter) {

    private val rows = object : AbstractMutableList<ViewLifeStylePost>() {
        override val size: Int get() = adapter.items.size
        override fun get(index: Int) = adapter.items[index] as ViewLifeStylePost
        override fun set(index: Int, element: ViewLifeStylePost) = adapter.items.set(index, element) as ViewLifeStylePost
        override fun add(index: Int, element: ViewLifeStylePost) = adapter.items.add(index, element)
        override fun removeAt(index: Int) = adapter.items.removeAt(index) as ViewLifeStylePost
    }

    val items: List<ViewLifeStylePost> get() = rows

    val posts: MutableList<ViewLifeStylePost> get() = rows

    fun notifyItemChanged(position: Int, payload: Any?) = adapter.notifyItemChanged(position, payload)
}

/** Tells the screens that show a post of a change to it. */
fun app.event.EventBus.publish(event: Any) = post(event)
