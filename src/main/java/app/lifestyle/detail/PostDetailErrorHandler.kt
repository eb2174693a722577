/*
 * Handles an error during the post detail hashtag search by logging it through l1_2.e unless it is
 * an IgnoreException, then always resetting the hashtag search state.
 */
package app.lifestyle.detail

import androidx.camera.core.impl.l1_2
import app.chat.search.HashtagSearchStore.HashtagSearchHelper
import app.log.Logger2
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.domain.model.exception.IgnoreException

class PostDetailErrorHandler(private val activity: LifeStylePostDetailActivity) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error !is IgnoreException) {
            l1_2.e(Logger2, error, error)
        }
        HashtagSearchHelper.reset(activity.mainViewModel)
    }
}
