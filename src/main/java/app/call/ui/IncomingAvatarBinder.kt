/*
 * Loads a contact's avatar URL into the incoming call screen's second image, circle-cropped, and
 * shows the placeholder drawable until the image arrives.
 */
package app.call.ui

import app.model.Contact
import com.bumptech.glide.Glide
import id.co.velrotro.app.page.call.view.IncomingCallActivity

class IncomingAvatarBinder(
    private val activity: IncomingCallActivity
): (Contact) -> Unit {
    override fun invoke(it: Contact) {
        Glide.with(activity)
            .load(it.avatarUrl)
            .placeholder(id.co.velrotro.app.R.drawable.ic_avatar_placeholder)
            .circleCrop()
            .into(activity.binding.secondImage)
    }
}
