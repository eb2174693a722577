package app.utils

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.action.getThemeColor
import app.selection.AlertDialog2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeModel
import id.co.velrotro.app.R

/**
 * 显示BottomSheet
 */
fun BottomSheetDialogFragment.showBottomSheet(manager: FragmentManager) {
    // The tag is the class's simple name, so every sheet of one type shares the same tag.
    u(manager, javaClass.simpleName)
}

/**
 * 联系人权限说明弹窗
 */
fun Context.showContactPermissionDialog(onContinue: () -> Unit) {
    // Not now runs no extra code, and back or outside taps can dismiss the dialog.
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
    AlertDialog2(this) {
        this.message = message
        positiveText = getString(R.string.AlertsBtn_Ok)
        positiveColor = getThemeColor(R.attr.alertErrorRed)
        onPositive = AlertConfirmAction(action)
    }.apply {
        // One flag controls both outside touches and the back key.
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
    // These values from the default model are all overwritten below by the arguments.
    val defaultTime = TimeModel()
    val defaultHour = defaultTime.hour
    val defaultMinute = defaultTime.minute
    // 1 为 24 小时制
    val time = TimeModel(1)
    time.minute = defaultMinute % 60
    time.period = if (defaultHour >= 12) 1 else 0
    time.hour = defaultHour
    // Period follows hourOfDay, with 0 before noon and 1 from 12 onward.
    time.period = if (hourOfDay < 12) 0 else 1
    time.hour = hourOfDay
    // Minutes wrap, so 75 becomes 15 without carrying into the hour.
    time.minute = minute % 60

    val materialTimePicker = MaterialTimePicker()
    val bundle = Bundle()
    bundle.putParcelable("TIME_PICKER_TIME_MODEL", time)
    bundle.putInt("TIME_PICKER_INPUT_MODE", 0)
    // The title resource id is zero, so the title comes from the text given below.
    bundle.putInt("TIME_PICKER_TITLE_RES", 0)
    bundle.putCharSequence("TIME_PICKER_TITLE_TEXT", title)
    bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0)
    bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0)
    bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0)
    materialTimePicker.arguments = bundle

    materialTimePicker.u(supportFragmentManager, "picker")

    return materialTimePicker
}
