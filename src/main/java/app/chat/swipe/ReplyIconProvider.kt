/*
 * Loads the reply arrow drawable from the owning callback's context each time it is invoked.
 */
package app.chat.swipe

import android.graphics.drawable.Drawable
import id.co.velrotro.app.R

class ReplyIconProvider(val owner: ReplySwipeCallback) : () -> Drawable {
    override fun invoke(): Drawable {
        return owner.context.getDrawable(R.drawable.ic_chatroomswipereply)!!
    }
}
