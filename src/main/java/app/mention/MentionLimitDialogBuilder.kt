/*
 * Fills in the mention-limit alert with the limit message, an OK positive button and a positive
 * action that does nothing. Both texts come from the activity's string resources.
 */
package app.mention

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionActivity

class MentionLimitDialogBuilder(val activity: SelectMentionActivity) : Function1<AlertDialog2.DialogParams, Unit> {
    override fun invoke(it: AlertDialog2.DialogParams) {
        it.message = activity.getString(R.string.String_LimitMention)
                it.positiveText = activity.getString(R.string.AlertsBtn_Ok)
                it.onPositive = MentionDialogEmptyHandler
    }
}
