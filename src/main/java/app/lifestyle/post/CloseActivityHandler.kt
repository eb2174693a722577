/*
 * Finishes the post activity each time it is invoked; the Boolean argument is not read.
 */
package app.lifestyle.post

import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class CloseActivityHandler(
    private val activity: AddLifeStylePostActivity
) : Function1<Boolean, Unit> {

    override fun invoke(ignored: Boolean) {
        activity.finish()
    }
}
