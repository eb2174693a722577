/*
 * A callback that shows each received string as the detail screen's title text.
 */
package app.lifestyle.detail

import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class SetTextHandler(private val activity: LifeStylePostDetailActivity) : (String) -> Unit {

    override fun invoke(text: String) {
        activity.binding.titleText.text = text
    }
}
