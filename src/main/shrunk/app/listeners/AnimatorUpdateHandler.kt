/*
 * Drives per-frame updates for three animations, chosen by the index: fading a message list's
 * views, or stepping an "updating" ellipsis in either a chat screen or a chat list fragment. Each
 * branch casts the animated value, so the animator must produce a Float for index 0 and an Int for
 * any other index.
 */
package app.listeners

import android.animation.ValueAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.chatlist.ChatListFragment
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import theme.getThemeColor

internal class AnimatorUpdateHandler(private val index: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (index) {
      0 ->
          with(target as MessageListAdapter) {
            // All three views take the same alpha, and any view that is null is skipped.
            val alpha = animation.animatedValue as Float
            primaryView?.alpha = alpha
            secondaryView?.alpha = alpha
            tertiaryView?.alpha = alpha
          }
      1 ->
          with(target as ChatActivity) {
            // This uses the same dot stepping as the fragment branch, but the activity is its own
            // context, so there is no null check; the result goes to emptyText.
            val state = animation.animatedValue as Int
            val unblockingLabel = getString(R.string.String_Chatroom_Updating)
            val span = SpannableString("${unblockingLabel}...")
            val unblockingLabelSize = unblockingLabel.length
            if (state < 3) {
              span.setSpan(ForegroundColorSpan(getThemeColor(this, R.attr.velrotroBackground)), unblockingLabelSize + 1 + state, unblockingLabelSize + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
              binding.emptyText.text = span
            }
          }
      else ->
          with(target as ChatListFragment) {
            val state = animation.animatedValue as Int
            // A fragment that is not attached returns null here, and that frame is skipped.
            context?.let {
              val unblockingLabel = it.getString(R.string.String_Chatroom_Updating)
              val span = SpannableString("${unblockingLabel}...")
              val unblockingLabelSize = unblockingLabel.length
              if (state < 3) {
                span.setSpan(ForegroundColorSpan(getThemeColor(it, R.attr.velrotroBackground)), unblockingLabelSize + 1 + state, unblockingLabelSize + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.statusText.text = span
              }
            }
          }
    }
  }
}
