/*
 * Renders a loaded profile into the official-account screen. It loads the cover and a
 * circle-cropped avatar with Glide, fills the title, name and description, and stops the
 * pull-to-refresh spinner. It then adds the profile fragment, carrying the state, only while the
 * container has none. Repeated calls therefore refresh the header views, but the fragment keeps
 * the state from its first call.
 */
package qn

import android.os.Bundle
import b4.showFragment
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import app.action.throttleClicksInActivityDefault
import app.oa.profile.OfficialAccountProfileFragment
import qt.ViewPopulate
import com.bumptech.glide.request.RequestOptions

class ProfileBinder(
    private val activity: OfficialAccountProfileActivity,
) : (ViewPopulate) -> Unit {
    override fun invoke(state: ViewPopulate) = with(activity) {
        Glide.with(this)
            .load(state.coverUrl)
            .into(binding.imageCover)
        val avatarUrl = state.avatarUrl
        Glide.with(this)
            .load(avatarUrl)
            .placeholder(R.drawable.ic_avatar_placeholder)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.viewProfile.imageSmallPortrait)
        // With a null or empty avatar URL no click handler is attached, so the avatar can't open
        // an empty image.
        if (!avatarUrl.isNullOrEmpty()) {
            binding.viewProfile.imageSmallPortrait.throttleClicksInActivityDefault(
                this,
                PhotoClickHandler(this, avatarUrl),
            )
        }
        binding.textToolbarTitle.text = state.name
        binding.viewProfile.textName.text = state.name
        binding.viewProfile.textDescription.text = state.description
        // Each successful bind ends a pull-to-refresh; ProfileErrorHandler does the same on
        // failure.
        binding.swipeRefresh.isRefreshing = false
        // The check stops repeated binds from stacking fragments in the container.
        if (binding.fragmentContainerView.getFragment<OfficialAccountProfileFragment>() == null
        ) {
            val param = OfficialAccountProfileFragment.Param(state)
            val fragment = OfficialAccountProfileFragment()
            val bundle = Bundle()
            // The whole state goes to the fragment as a parcelable under key_param.
            bundle.putParcelable("key_param", param)
            fragment.arguments = bundle
            supportFragmentManager.showFragment(
                fragment,
                R.id.fragmentContainerView,
                false,
            )
        }
    }
}
