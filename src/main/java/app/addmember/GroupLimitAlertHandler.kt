package app.addmember

import androidx.compose.ui.platform.r_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.addmember.AddMemberActivity
import id.co.velrotro.domain.model.exception.GroupUpperLimitException

class GroupLimitAlertHandler(private val activity: AddMemberActivity) : (GroupUpperLimitException) -> Unit {
    override fun invoke(it: GroupUpperLimitException) {
        // The exception's contents are ignored, and the alert always shows the fixed seat-limit
        // text.
        val message = activity.getString(R.string.AlertsContent_GroupSeatLimit)
        r_2.b(activity, message, AlertInitializer).a.show()
    }
}
