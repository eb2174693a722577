/*
 * Watches touches on the RecyclerView during a reply swipe and marks the shared callback released
 * on up or cancel. Every event calls end(). On release at or past opaqueIconDistance, it reports
 * the holder's adapter position. Returning false leaves each event to other handlers.
 */
package app.chat.swipe

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SwipeTouchListener(
    val owner: ReplySwipeCallback,
    val viewHolder: RecyclerView.ViewHolder
) : View.OnTouchListener {

    override fun onTouch(view: View, e: MotionEvent): Boolean {
        owner.released = (e.action == MotionEvent.ACTION_CANCEL) || (e.action == MotionEvent.ACTION_UP)
        val listener = owner.listener
        listener.end()

        if (owner.released) {
            if (owner.itemView.translationX >= owner.opaqueIconDistance) {
                listener.onSwipeProgress(viewHolder.adapterPosition)
            }
        }

        return false
    }
}
