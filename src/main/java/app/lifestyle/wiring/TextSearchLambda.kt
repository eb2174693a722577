package app.lifestyle.wiring

import androidx.lifecycle.d
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

class TextSearchLambda(
    val activity: EditLifeStylePostActivity
) : (bj.c_2) -> Result<*> {

    override fun invoke(event: bj.c_2): Result<*> {
        return try {
            // Takes the first c() + b() characters. For example, 4 and 2 keep six.
            val sequence = event.text().subSequence(0, event.start().plus(event.count()))
            val hashtag = activity.viewModel.findLastHashtag(sequence)
            Result.success(hashtag)
        } catch (error: Throwable) {
            Result.failure<Any?>(error)
        }
    }
}
