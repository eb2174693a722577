/*
 * Sets which action buttons appear for a contact and rebinds the menu to the latest state.
 */
package qn

import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import app.action.setVisibleOrGone
import app.action.throttleClicksInActivityDefault
import app.chat2.ContactInfoResult

class ProfileStateRenderer(
    private val activity: OfficialAccountProfileActivity,
) : (ContactInfoResult) -> Unit {
    override fun invoke(state: ContactInfoResult) = with(activity) {
        // A null or deleted contact hides all three buttons. Add needs isNotApproved; chat needs
        // isApproved and not blocked; unblock needs isApproved and blocked. So chat and unblock
        // are never shown together.
        binding.viewProfile.buttonAdd.setVisibleOrGone(
            state.contact?.isDeleted() == false &&
                state.contact?.isNotApproved() == true,
        )
        binding.viewProfile.buttonChat.setVisibleOrGone(
            state.contact?.isDeleted() == false &&
                state.contact?.isApproved() == true && state.isBlocked.not(),
        )
        binding.viewProfile.buttonUnblock.setVisibleOrGone(
            state.contact?.isDeleted() == false &&
                state.isBlocked && state.contact?.isApproved() == true,
        )
        // MenuClickHandler holds this state, so it is rebound on each render to keep the sheet's
        // options current.
        binding.imageMenu.throttleClicksInActivityDefault(
            this, MenuClickHandler(
                this,
                state,
            ),
        )
    }
}
