/*
 * Handles the report option of BlockUserDialog: it tracks the choice, opens ReportActivity for the
 * current contact's id and nickname, and dismisses the sheet.
 */
package app.profile

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import android.view.View
import id.co.velrotro.app.page.report.ReportActivity
import id.co.velrotro.app.page.report.ReportType
import moderation.UserActionType

class ReportClickListener(
    private val fragment: BlockUserDialog
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.apply {
            viewModel.profileEventV2.trackClickMenuOption(UserActionType.REPORT)

            // With no state or no contact, the report screen is skipped, but the tap is still
            // tracked and the sheet still dismissed.
            val user = viewModel.stateLiveData.d()?.contact

            user?.let {
                ReportActivity.start(
                    requireActivity(),
                    ReportType.ContactInfo(it.userId, it.nickname)
                )
            }
            dismiss()
        }
    }
}
