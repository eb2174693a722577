/*
 * Shows the text length against 1500, for example "42/1500", then has the activity recompute the
 * submit state.
 */
package app.lifestyle.post

import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class CharCountUpdater(
    private val activity: AddLifeStylePostActivity
) : (String) -> Unit {
    override fun invoke(content: String) {
        with(activity.binding) {
            textPostTextCount.text = "${content.length}/1500"
            activity.updateSubmitState()
        }
    }
}
