/*
 * Drives a right swipe-to-reply gesture on chat rows through ItemTouchHelper without ever removing
 * the row. getMovementFlags caches the touched row's views into shared fields. onChildDraw then
 * moves the row, redraws its timestamp centered, gives one haptic tick at the opaque distance, and
 * fades and slides in the reply icon. SwipeTouchListener sets released, so the next direction
 * lookup returns 0. getMovementFlags must run before onChildDraw, because itemView is lateinit.
 */
package app.chat.swipe

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.MessageViewHolder
import app.util.toContentKey
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.MediaSelectListener

class ReplySwipeCallback(activity: ChatActivity, mediaListener: MediaSelectListener) : ItemTouchHelper.Callback() {
    /**
     * Set in getMovementFlags and read by onChildDraw and SwipeTouchListener; reading it before
     * the first assignment throws.
     */
    lateinit var itemView: View
    var timestampView: View? = null
    var bubbleView: View? = null
    /**
     * Set by SwipeTouchListener on up or cancel, and cleared by the next
     * convertToAbsoluteDirection call.
     */
    var released = false
    /**
     * Limits haptic feedback to one tick per crossing of opaqueIconDistance, even when the global
     * haptic setting is off.
     */
    var hapticTriggered = false
    val context: Context = activity
    val listener: SwipeListener = mediaListener
    val replyIcon: Drawable by lazy { ReplyIconProvider(this)() }
    val transparentIconDistance: Int =
        activity.resources.getDimensionPixelSize(R.dimen.reply_swipe_distance_show_transparent_icon)
    val opaqueIconDistance: Int =
        activity.resources.getDimensionPixelSize(R.dimen.reply_swipe_distance_show_fully_opaque_icon)
    val maxSwipeDistance: Int =
        activity.resources.getDimensionPixelSize(R.dimen.reply_swipe_max_distance)
    val iconMaxX: Int =
        activity.resources.getDimensionPixelSize(R.dimen.reply_icon_max_x)
    val iconMinX: Int =
        activity.resources.getDimensionPixelSize(R.dimen.reply_icon_min_x)

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        // A released swipe reports no direction, so the item is never swiped away
        if (released) {
            // Cleared so that only the first lookup after a release is suppressed.
            released = false
            return 0
        }

        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        itemView = viewHolder.itemView
        timestampView = viewHolder.itemView.findViewById(R.id.textTimestamp)
        bubbleView = viewHolder.itemView.findViewById(R.id.layoutMessageBubble)
        var isStickerMessage = false
        // Only a MessageViewHolder whose message its chatRepository reports as a single sticker
        // can move right; every other holder gets no drag or swipe flags.
        if (viewHolder is MessageViewHolder) {
            isStickerMessage = viewHolder.message != null &&
                    viewHolder.chatRepository.isSingleStickerMessage(viewHolder.message!!.toContentKey())
        }

        if (isStickerMessage) {
            return makeMovementFlags(0, ItemTouchHelper.RIGHT)
        }

        return makeMovementFlags(0, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onChildDraw(
        canvas: Canvas,
        view: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        // Every swipe-state frame installs a fresh touch listener on the RecyclerView and calls
        // start() again.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE.toInt()) {
            view.setOnTouchListener(SwipeTouchListener(this, viewHolder))
            listener.start()
        }

        // Once dX reaches maxSwipeDistance the default translation is skipped, so the row keeps
        // its last offset instead of following the finger.
        if (dX < maxSwipeDistance) {
            super.onChildDraw(canvas, view, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        val translateX = itemView.translationX
        val maxTime = timestampView
        // The timestamp is drawn at the row's horizontal center and the real view is hidden, so it
        // does not slide with the row; back at translation 0 it is made visible again.
        if (maxTime != null && maxTime.visibility != View.GONE) {
            canvas.save()
            canvas.translate(
                itemView.measuredWidth.toFloat() / 2 - (maxTime.measuredWidth / 2),
                (itemView.top + maxTime.top).toFloat()
            )
            maxTime.draw(canvas)
            canvas.restore()

            if (maxTime.visibility == View.VISIBLE)
                maxTime.visibility = View.INVISIBLE
            if (translateX == 0f && maxTime.visibility == View.INVISIBLE)
                maxTime.visibility = View.VISIBLE
        }

        if (viewHolder.itemView.translationX.toInt() < opaqueIconDistance) {
            hapticTriggered = false
        }

        if (!hapticTriggered && viewHolder.itemView.translationX.toInt() >= opaqueIconDistance) {
            hapticTriggered = true
            itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }

        // With transparentIconDistance 20 and opaqueIconDistance 60, translation 10 gives alpha 0,
        // 40 gives (40 - 20) / 40 = 0.5, and 80 gives 1; a negative translation also gives 1.
        val isTransparent = itemView.translationX.toInt() in 0..transparentIconDistance
        val maxIntensity = opaqueIconDistance - transparentIconDistance
        val opacityPercentage = if (isTransparent) {
            0f
        } else if (itemView.translationX.toInt() > opaqueIconDistance || transparentIconDistance > itemView.translationX.toInt()) {
            1f
        } else {
            (itemView.translationX.toInt() - transparentIconDistance).toFloat() / maxIntensity
        }

        // Centers the icon vertically on the bubble when one was found, else on the whole row.
        val topPdg = if (bubbleView != null) {
            itemView.top + bubbleView!!.top + (bubbleView!!.measuredHeight / 2)
        } else {
            itemView.top + (itemView.measuredHeight / 2)
        }
        // The icon slides right with the row from iconMinX and stops at iconMaxX; with translation
        // 30, transparent distance 20, iconMinX 10 and iconMaxX 40, its left edge is 20.
        val lPadding =
            (itemView.translationX.toInt() - transparentIconDistance + iconMinX).coerceAtMost(iconMaxX)
        replyIcon.setBounds(
            lPadding,
            topPdg - (replyIcon.intrinsicHeight / 2),
            lPadding + replyIcon.intrinsicWidth,
            topPdg + (replyIcon.intrinsicHeight / 2)
        )

        replyIcon.alpha = (255 * opacityPercentage).toInt()
        replyIcon.draw(canvas)
    }

    /**
     * Nothing happens here because released swipes report direction 0; a finished reply gesture is
     * reported through SwipeTouchListener instead.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
