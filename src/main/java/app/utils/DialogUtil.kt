/*
 * Extension helpers that show sheets, alert dialogs and a time picker, each built and shown in one
 * call.
 */
package app.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.action.getThemeColor
import app.selection.AlertDialog2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import id.co.velrotro.app.R

/**
 * 显示BottomSheet
 */
fun BottomSheetDialogFragment.showBottomSheet(manager: FragmentManager) {
    // The tag is the runtime simple class name, so two sheets of the same class share one tag.
    show(manager, javaClass.simpleName)
}

/**
 * 联系人权限说明弹窗
 */
fun Context.showContactPermissionDialog(onContinue: () -> Unit) {
    // The title, message and button labels come from string resources. The dialog can be
    // cancelled, Continue runs onContinue, and Not Now runs only NoOpAction, which does nothing
    // itself.
    AlertDialog2(this) {
        title = getString(R.string.AlertsTitle_ContactPermisssion)
        message = getString(R.string.AlertsContent_ContactsUsageFirstTime)
        positiveText = getString(R.string.Btn_Continue)
        positiveColor = getThemeColor(R.attr.secondary)
        isCancelable = true
        onPositive = { onContinue() }
        negativeColor = getThemeColor(R.attr.secondary)
        negativeText = getString(R.string.Btn_NotNow)
        showNegativeButton = true
        onNegative = NoOpAction.instance
    }.show()
}

/**
 * 展示 Dialog
 */
fun Context.showAlertDialog(
    message: String,
    cancelable: Boolean,
    action: () -> Unit
) {
    // The OK action is wrapped in AlertConfirmAction, so the callback ignores the dialog it
    // receives.
    AlertDialog2(this) {
        this.message = message
        positiveText = getString(R.string.AlertsBtn_Ok)
        positiveColor = getThemeColor(R.attr.alertErrorRed)
        onPositive = AlertConfirmAction(action)
    }.apply {
        // One flag controls both outside-touch dismissal and general cancelling, and both are set
        // before show().
        setCanceledOnTouchOutside(cancelable)
        setCancelable(cancelable)
        show()
    }
}

fun FragmentActivity.showTimePicker(
    hourOfDay: Int,
    minute: Int,
    title: String
): MaterialTimePicker {
    // 24-hour clock; minutes wrap, so 75 becomes 15 without carrying into the hour.
    val materialTimePicker = MaterialTimePicker.Builder()
        .setTimeFormat(TimeFormat.CLOCK_24H)
        .setHour(hourOfDay)
        .setMinute(minute % 60)
        .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
        .setTitleText(title)
        .build()

    // The picker is already showing under the tag "picker" when it is returned, so callers attach
    // their listeners afterwards.
    materialTimePicker.show(supportFragmentManager, "picker")

    return materialTimePicker
}
