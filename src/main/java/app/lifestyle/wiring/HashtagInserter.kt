/*
 * When a suggested hashtag is picked, clears the suggestions and swaps the partly typed tag before
 * the cursor for the formatted hashtag followed by a space.
 */
package app.lifestyle.wiring

import app.base.ItemClickListener
import app.lifestyle.LifestyleHashtag
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

internal class HashtagInserter(
    private val activity: EditLifeStylePostActivity
) : ItemClickListener<Any> {
    override fun onItemClick(item: Any) {
        val hashtag = item as LifestyleHashtag
        activity.viewModel.reset()
        val selectionStart = activity.binding.editText.selectionStart
        // Replace the partly typed hashtag before the cursor with the selected one
        val startIndex = activity.binding.editText.text?.subSequence(0, selectionStart)
            ?.lastIndexOf('#') ?: -1

        // E.g. "hi #ca" with the cursor at 6 finds '#' at 3 and replaces 3..6; with no '#' before
        // the cursor the text stays unchanged.
        if (startIndex != -1) {
            activity.binding.editText.text?.replace(
                startIndex,
                selectionStart,
                String.format(activity.getString(R.string.hashtag), hashtag.name) + " "
            )
        }
    }
}
