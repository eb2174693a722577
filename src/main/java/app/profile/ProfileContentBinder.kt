/*
 * Binds a ContactInfoResult to the contact info screen: it fills the name, username and avatar,
 * decides which action buttons and the menu are shown, and wires the avatar and menu taps. Each
 * field is taken from result.contact first and from result.me as a fallback. The method then
 * rebuilds contactRepository's fragment list with a single LifestyleFragment for that user and
 * sets it as the pager adapter. It also attaches a callback that stops the swipe-refresh spinner.
 * The class works both as a plain function and as a LiveData Observer, and onChanged simply
 * forwards to invoke.
 */
package app.profile

import app.action.setVisibleOrGone
import app.action.setVisibleOrInvisible
import app.action.throttleClicksInActivityDefault
import android.view.View
import app.chat2.ContactInfoResult
import explore.ExploreItem
import id.co.velrotro.app.R
import id.co.velrotro.app.page.avatar.AvatarImageActivity
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.domain.model.exception.NoContactsException
import com.bumptech.glide.request.RequestOptions
import app.lifestyle2.LifestyleFragment
import app.lifestyle2.VoidCallback

class ProfileContentBinder(
    private val activity: ContactInfoV2Activity
) : (Any?) -> Unit, androidx.lifecycle.Observer<Any?> {

    /** Observed directly as the contact state's observer. */
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        val result = value as ContactInfoResult
        val contact = result.contact
        // A contact flagged deleted triggers the error screen, yet binding continues, using
        // "Unknown" placeholders instead of that contact's data.
        val isDeletedNickname = contact != null && contact.isDeleted()

        if (isDeletedNickname) {
            activity.showError(NoContactsException())
        }
        activity.binding.viewProfile.textName.text = if (isDeletedNickname) {
            activity.getString(R.string.String_Unknown)
        } else {
            // The fallback order is the contact's nickname, then me's nickname, then an empty
            // string. For example, with no contact and a non-null me, me's nickname is shown.
            contact?.nickname ?: result.me?.nickname ?: ""
        }

        activity.binding.viewProfile.textUsername.text = if (contact?.isDeleted() == true) {
            activity.getString(R.string.String_Unknown)
        } else {
            contact?.username ?: result.me?.username ?: ""
        }
        // A deleted contact falls back to the own avatar
        val imgUrl = if (contact != null && !contact.isDeleted()) contact.avatarUrl else result.me?.avatarUrl ?: ""
        // Glide shows the placeholder drawable until the image loads, then circle-crops the image
        // into the small portrait.
        com.bumptech.glide.Glide.with(activity)
            .load(imgUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(activity.binding.viewProfile.imageSmallPortrait)
        // The tap handler, which tracks Profile_Main_clickPhoto and opens AvatarImageActivity, is
        // only attached when there is a URL to show.
        if (imgUrl.isNotEmpty()) {
            activity.binding.viewProfile.imageSmallPortrait.throttleClicksInActivityDefault(activity) {
                // Track the event
                val tracker = activity.getMainViewModel().profileEventV2
                tracker.eventTracker.track("Profile_Main_clickPhoto", mapOf("is_official_account" to tracker.isOfficialAccount))

                AvatarImageActivity.start(activity, imgUrl)
            }
        }

        // These rules apply to a contact that exists and is not deleted. Add is shown when the
        // contact is not approved, Chat when approved and not blocked, and Unblock when approved
        // and blocked. For example, approved plus blocked shows Unblock and hides Chat. Edit
        // appears whenever me is present.
        val optToAdd = contact != null && !contact.isDeleted() && contact.isNotApproved()
        activity.binding.viewProfile.buttonAdd.setVisibleOrGone(optToAdd)
        activity.binding.viewProfile.buttonChat.setVisibleOrGone(
            contact != null && !contact.isDeleted() &&
                contact.isApproved() && !result.isBlocked
        )
        activity.binding.viewProfile.buttonUnblock.setVisibleOrGone(
            contact != null && !contact.isDeleted() &&
                result.isBlocked && contact.isApproved()
        )
        activity.binding.viewProfile.buttonEdit.setVisibleOrGone(result.me != null)

        activity.binding.apply {
            buttonNewPost.setVisibleOrInvisible(result.me != null)
            // The menu appears only for a live contact when me is null. Its tap builds options
            // from this result: for example, blocked and not approved gives unblock and report,
            // but no block and no delete.
            imageMenu.visibility = if (result.me == null && contact != null && !contact.isDeleted()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            imageMenu.throttleClicksInActivityDefault(activity) {
                BlockUserDialog.show(
                    activity,
                    ProfileBsdOptions(
                        hasBlock = !result.isBlocked,
                        hasUnblock = result.isBlocked && (contact?.isNotApproved() ?: false),
                        hasReport = true,
                        hasDelete = contact?.isApproved() ?: false
                    )
                )
            }
        }

        /** Lifestyle Posts **/
        val userId = if (contact != null) {
            contact.userId
        } else if (result.me != null) {
            result.me.id
        } else {
            // Without a contact or me the method returns here, leaving the pager and its fragment
            // list as they were.
            return
        }
        // The list is cleared first so it holds exactly one fragment, which is why index 0 below
        // is the one just created.
        activity.contactRepository.fragments.clear()
        activity.contactRepository.fragments.add(
            LifestyleFragment.Factory.newInstance(
                if (userId == activity.mainViewModel.userInfoUseCase.userRepository.getUserId()) {
                    ExploreItem.ErrorItem
                } else {
                    ExploreItem.Profile(userId)
                },
                null
            )
        )

        // The adapter is set only after the list is rebuilt, so the pager receives the list with
        // the new fragment.
        activity.binding.pager.adapter = activity.contactRepository
        val fragment = activity.contactRepository.fragments[0] as? LifestyleFragment
        // The safe cast yields null for any other fragment type. In that case no completion
        // callback is added, and nothing here clears the refreshing state.
        fragment?.listeners?.add(
            object : VoidCallback {
                override fun onComplete() {
                    activity.binding.layoutSwipeRefresh.isRefreshing = false
                }
            }
        )
    }
}
