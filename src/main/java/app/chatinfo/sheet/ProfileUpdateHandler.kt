/*
 * Renders the profile header from each ChannelDetail update: avatar, nickname, formatted phone
 * number and mute button. If the update has no direct contact or the contact is not approved, it
 * opens the main screen at tab 0 instead of rendering. The phone number is split by the auth use
 * case and formatted through a string resource, with the raw number as the fallback.
 */
package app.chatinfo.sheet

import app.action.show
import com.bumptech.glide.request.RequestOptions as GlideOptions
import app.model.ChannelDetail
import o2.ResourceUtils
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.profile.view.UserProfileActivity

class ProfileUpdateHandler(private val activity: UserProfileActivity) : Function1<ChannelDetail?, Unit> {
    override fun invoke(it: ChannelDetail?) {
        val userInfo = it?.directContact
        // A null detail, a null contact and an unapproved contact all lead to the same navigation.
        if (userInfo == null || !userInfo.isApproved()) {
            val flag = MainActivity.floatingVisible
            MainActivity.IntentFactory.startTab(activity, 0)
        } else {
            val flag = UserProfileActivity.INITIAL_VALUE
            activity.binding.imageReportMenu.show()
            // The placeholder is shown until the image loads, and the circle crop is applied to
            // the loaded avatar.
            Glide.with(activity)
                .load(userInfo.avatarUrl)
                .apply(GlideOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                .apply(GlideOptions.circleCropTransform())
                .into(activity.binding.imageAvatar)
            activity.binding.textName.text = userInfo.nickname

            // Clears any compound drawables on the name for approved contacts, which are the only
            // ones reaching this branch.
            if (userInfo.isApproved()) {
                activity.binding.textName.setCompoundDrawables(null, null, null, null)
            }

            val viewModel = activity.viewModel
            val s = userInfo.phone
            // When splitPhoneNumber returns a pair, the country code and number fill the format
            // string. When it returns null, the raw phone string is shown as is.
            val formatted = viewModel.authUseCase.splitPhoneNumber(s)?.let {
                val (countryCode, phoneNumber) = it
                viewModel.getString(R.string.display_phone_number_format)
                    .format(countryCode, phoneNumber)
            } ?: s
            activity.binding.textPhoneNumber.text = formatted
            // Here it is non-null, because directContact was read from it, so the !! cannot throw.
            if (it!!.isMuted) {
                // A muted channel shows Unmute with the volume-off icon, otherwise Mute with the
                // speaker icon, so the label names the action a tap would take.
                activity.binding.textMute.text = activity.getString(R.string.Btn_Unmute)
                activity.binding.imageMute
                    .setImageDrawable(
                        ResourceUtils.Drawables.getDrawable(
                            activity,
                            R.drawable.ic_volume_off_black,
                        ),
                    )
            } else {
                activity.binding.textMute.text = activity.getString(R.string.Btn_Mute)
                activity.binding.imageMute
                    .setImageDrawable(
                        ResourceUtils.Drawables.getDrawable(
                            activity,
                            R.drawable.ic_speaker,
                        ),
                    )
            }
        }
    }
}
