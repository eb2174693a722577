/*
 * An error callback that passes stateCode to commentCount's k first, then hands the throwable to
 * the view model's handleThrowable.
 */
package app.lifestyle.detail

import androidx.lifecycle.k
class ErrorStateHandler(private val stateCode: Int, private val fragment: LifeStylePostDetailViewModel) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        fragment.commentCount.k(stateCode)
        fragment.handleThrowable(error)
    }
}
