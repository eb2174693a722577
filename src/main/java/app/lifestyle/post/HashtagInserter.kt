package app.lifestyle.post

import app.lifestyle.LifestyleHashtag
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import listeners.OnItemClickListener

class HashtagInserter(
    private val activity: AddLifeStylePostActivity
) : OnItemClickListener {

    override fun onItemClick(item: Any?) {
        // Throws if the clicked item is not a LifestyleHashtag.
        val hashtagItem = item as LifestyleHashtag
        // Suggestions are reset before the caption is edited.
        activity.mainViewModel.reset()
        val cursor = activity.binding.captionEditText.selectionStart
        val text = activity.binding.captionEditText.text
        val subSequence = text?.subSequence(0, cursor)
        val startIndex = if (text != null && subSequence != null) {
            // Finds the first '#' before the cursor, e.g. "hi #ca|" gives 3.
            subSequence.indexOf('#')
        } else {
            -1
        }
        if (startIndex != -1) {
            val editable = activity.binding.captionEditText.text
            if (editable != null) {
                val format = String.format(activity.getString(R.string.hashtag), hashtagItem.name)
                // Replaces from that '#' to the cursor with the formatted tag plus a trailing
                // space.
                editable.replace(startIndex, cursor, "$format ")
            }
        }
    }
}
