/*
 * Turns a title, a message and a retry callback into AlertDialog2 settings for an error-styled
 * prompt. The positive button is tinted with the theme's error red and runs onRetry. The cancel
 * button does nothing.
 */
package app.utils

import android.content.Context
import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.list.GroupMemberListActivity

class CancelButtonConfigurer(
    activity: GroupMemberListActivity,
    private val title: String,
    private val message: String,
    private val onRetry: () -> Unit
) : (AlertDialog2.DialogParams) -> Unit {

    private val context: Context = activity

    override fun invoke(params: AlertDialog2.DialogParams) {
        params.apply {
            // The labelled this selects the constructor value, because inside apply a plain title
            // would mean the params field itself.
            this.title = this@CancelButtonConfigurer.title
            this.message = this@CancelButtonConfigurer.message
            this.positiveColor = context.getThemeColor(R.attr.alertErrorRed)

            onPositive = InvokeOnAction(onRetry)
            negativeText = context.getString(R.string.AlertsBtn_Cancel)

            onNegative = NoOpSheetAction
        }
    }
}
