/*
 * Maps a text change event to a Result holding the last hashtag in the text up to the end of the
 * changed range.
 */
package app.lifestyle.detail

import app.chat.search.HashtagSearchStore

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent as TextChangeEvent
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import kotlin.jvm.internal.Lambda

class SubSequenceMapper(val activity: LifeStylePostDetailActivity) :
    Lambda<Result<String?>>(1), Function1<TextChangeEvent, Result<String?>> {
    override fun invoke(it: TextChangeEvent): Result<String?> {
        return runCatching {
            // start + count is where the change ends; for text "hi #ca" with start 5 and count 1,
            // the slice is 0 until 6, the whole text. runCatching turns a bad range or a helper
            // failure into a failed Result.
            val sequence = it.text.subSequence(0, it.start + it.count)
            HashtagSearchStore.HashtagSearchHelper.findLastHashtag(activity.mainViewModel, sequence)
        }
    }
}
