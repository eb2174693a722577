/*
 * Fills the editor with the loaded post's text and, only when it mentions users, shows the mention
 * list and starts loading those users; with no mentions neither happens.
 */
package app.lifestyle.wiring

import app.lifestyle.LifeStylePostDetail
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

internal class PostDetailObserver(private val activity: EditLifeStylePostActivity) :
    (LifeStylePostDetail) -> Unit {
    override fun invoke(detail: LifeStylePostDetail) {
        activity.binding.editText.setText(detail.content)

        val userIds = detail.mentionUserIds
        if (userIds.isNotEmpty()) {
            activity.setMentionListVisible(true)
            activity.viewModel.loadMentionsByIds(userIds)
        }
    }
}
