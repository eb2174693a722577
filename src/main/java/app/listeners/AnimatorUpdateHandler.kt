/*
 * Animates a three-dot "updating" label in a chat list fragment's status text: each animator frame
 * rebuilds the label and recolors the dots beyond the current integer step. Every index reaches
 * the single else branch.
 */
package app.listeners

import android.animation.ValueAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import chatlist.ChatListFragment
import id.co.velrotro.app.R
import app.action.getThemeColor

internal class AnimatorUpdateHandler(private val index: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (index) {
      else ->
          with(target as ChatListFragment) {
            val state = animation.animatedValue as Int
            context?.let {
              val unblockingLabel = it.getString(R.string.String_Chatroom_Updating)
              val span = SpannableString("${unblockingLabel}...")
              val unblockingLabelSize = unblockingLabel.length
              // With an 8-character label the text is 11 long, with dots at 8 to 10; state 0
              // colors 9 to 11 (the last two dots) and state 1 colors 10 to 11 (the last dot),
              // while 3 or more leaves the text untouched.
              if (state < 3) {
                span.setSpan(ForegroundColorSpan(getThemeColor(it, R.attr.velrotroBackground)), unblockingLabelSize + 1 + state, unblockingLabelSize + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.statusText.text = span
              }
            }
          }
    }
  }
}
