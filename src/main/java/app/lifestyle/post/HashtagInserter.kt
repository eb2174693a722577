/*
 * Handles a tap on a suggested hashtag. It clears the hashtag search state, then replaces the
 * partly typed hashtag before the cursor with the chosen one.
 */
package app.lifestyle.post

import app.lifestyle.LifestyleHashtag
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import app.base.ItemClickListener
import app.chat.search.HashtagSearchStore

class HashtagInserter(
    private val activity: AddLifeStylePostActivity
) : ItemClickListener<LifestyleHashtag> {

    override fun onItemClick(item: LifestyleHashtag) {
        val hashtagItem = item
        HashtagSearchStore.HashtagSearchHelper.reset(activity.mainViewModel)
        // selectionStart is the cursor. Only the text up to it is searched, for the '#' that began
        // the word being typed.
        val cursor = activity.binding.editPostContent.selectionStart
        val text = activity.binding.editPostContent.text
        val subSequence = text?.subSequence(0, cursor)
        val startIndex = if (text != null && subSequence != null) {
            // Finds the last '#' before the cursor, e.g. "hi #ca|" gives 3.
            subSequence.lastIndexOf('#')
        } else {
            -1
        }
        // When no '#' comes before the cursor, nothing is inserted, though the search state has
        // already been reset.
        if (startIndex != -1) {
            val editable = activity.binding.editPostContent.text
            if (editable != null) {
                val format = String.format(activity.getString(R.string.hashtag), hashtagItem.name)
                // For "hi #ca" with the cursor at 6, the range 3 until 6 becomes the
                // R.string.hashtag text formatted with the name, plus a space. Text after the
                // cursor is kept.
                editable.replace(startIndex, cursor, "$format ")
            }
        }
    }
}
