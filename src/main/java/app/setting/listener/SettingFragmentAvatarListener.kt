/*
 * Renders a user into the settings fragment's header: it loads the avatar with circle cropping and
 * a placeholder shown until the image arrives, and it fills in the nickname and username text.
 */
package app.setting.listener

import app.action.setVisibleOrGone
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions as GlideOptions
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.SettingFragment
import app.model.User

class SettingFragmentAvatarListener(
    private val fragment: SettingFragment
) : Function1<User?, Unit> {
    override fun invoke(p1: User?) {
        // The user must not be null, because the !! throws before any view is touched.
        Glide.with(fragment)
            .load(p1!!.avatarUrl)
            .apply(GlideOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(GlideOptions.circleCropTransform())
            .into(fragment.binding.imageAvatar)

        fragment.binding.textUserInfoTitle.text = p1.nickname
        fragment.binding.textUserInfoSubtitle.text = p1.username
        // The reminder icon shows only while the email is not valid.
        fragment.binding.imageSettingRemind.setVisibleOrGone(p1.isEmailValid.not())
    }
}
