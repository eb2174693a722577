/*
 * An RxJava Action that hides loading when kind is 0 and otherwise calls
 * userFollowLiveData.k(true).
 */
package app.lifestyle2

import androidx.lifecycle.k
import io.reactivex.functions.Action
class DispatchRunnable(
    private val owner: PostFeedViewModel,
    private val kind: Int,
) : Action {
    override fun run() {
        when (kind) {
            0 -> owner.hideLoading()
            else -> owner.userFollowLiveData.k(true)
        }
    }
}
