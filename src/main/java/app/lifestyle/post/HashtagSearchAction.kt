/*
 * Maps each text-change event of the post editor to the last hashtag found in the text up to the
 * end of the change, wrapped in a Result.
 */
package app.lifestyle.post

import app.chat.search.HashtagSearchStore

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent as TextChangeEvent
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class HashtagSearchAction(
    private val activity: AddLifeStylePostActivity
) : Function1<TextChangeEvent, Result<Any?>> {

    override fun invoke(event: TextChangeEvent): Result<Any?> {
        return runCatching {
            // start + count marks the end of the inserted text. Typing one character at index 5
            // gives the range 0 until 6, so text after the edit is ignored.
            val visiblePart = event.text.subSequence(0, event.start + event.count)
            HashtagSearchStore.HashtagSearchHelper.findLastHashtag(activity.mainViewModel, visiblePart)
        }
    }
}
