/*
 * Reruns updateSubmitState on the post activity each time it is invoked.
 */
package app.lifestyle.post

import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class RetryPostAction(
    private val activity: AddLifeStylePostActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.updateSubmitState()
    }
}
