/*
 * Callbacks for when a reply swipe starts, ends and completes.
 */
package app.chat.swipe

interface SwipeListener {
    fun start()

    fun end()

    fun onSwipeProgress(adapterPosition: Int)
}
