/*
 * Shows a contact's avatar, circle-cropped with a placeholder until it loads, and the contact's
 * nickname on the call screen.
 */
package app.call.ui

import app.action.setVisibleOrGone
import app.model.Contact
import com.bumptech.glide.Glide
import id.co.velrotro.app.page.call.view.CallActivity

class CallerInfoBinder(
    private val activity: CallActivity
): (Contact) -> Unit {
    override fun invoke(it: Contact) {
        Glide.with(activity)
            .load(it.avatarUrl)
            .placeholder(id.co.velrotro.app.R.drawable.ic_avatar_placeholder)
            .circleCrop()
            .into(activity.binding.imageAvatar)
        activity.binding.textSubtitle.text = it.nickname
        // The nickname is visible only while the contact is not approved, and gone otherwise.
        activity.binding.textSubtitle.setVisibleOrGone(it.isNotApproved())
    }
}
