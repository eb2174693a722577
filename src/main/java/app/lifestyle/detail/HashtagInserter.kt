/*
 * Completes a hashtag being typed in the comment box, replacing the text from the last '#' before
 * the cursor up to the cursor with the chosen hashtag.
 */
package app.lifestyle.detail

import app.chat.search.HashtagSearchStore.HashtagSearchHelper
import app.lifestyle.LifestyleHashtag
import app.listener.ItemConsumer
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class HashtagInserter(private val activity: LifeStylePostDetailActivity) :
    ItemConsumer<LifestyleHashtag> {
    override fun accept(item: LifestyleHashtag) {
        // Search state is reset first, so the suggestion results are cleared even when nothing is
        // replaced.
        HashtagSearchHelper.reset(activity.mainViewModel)


        val cursorIndex = activity.binding.commentEditText.selectionStart
        val lastHashTagIndex =
            activity.binding.commentEditText.text?.subSequence(0, cursorIndex)?.lastIndexOf(
                '#'
            )
                ?: -1
        // With no '#' before the cursor, or no text, the field is left unchanged. For example, in
        // "nice #su" with the cursor at 8, '#' is at 5, so characters 5 to 8 are replaced by the
        // formatted name and a space.
        if (lastHashTagIndex != -1) {
            activity.binding.commentEditText.text?.replace(
                lastHashTagIndex, cursorIndex,
                String.format(activity.getString(R.string.hashtag), item.name) + " "
            )
        }
    }
}
