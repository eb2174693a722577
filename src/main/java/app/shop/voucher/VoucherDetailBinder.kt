/*
 * Fills the detail screen from a VoucherDetail. It shows the name, the point price in Indonesian
 * format and the note as text. It puts the remark and terms into the two collapsible text views
 * and loads the image with Glide.
 */
package app.shop.voucher

import com.bumptech.glide.Glide
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import java.text.NumberFormat
import java.util.Locale
import kotlin.jvm.internal.Lambda
import app.voucher.data.VoucherDetail
import app.callback.TaskRunner
import app.dispatch.TaskRunnable

class VoucherDetailBinder(private val activity: ShopDetailActivity) : Lambda<Unit>(1), (VoucherDetail) -> Unit {
    override fun invoke(topic: VoucherDetail) {
        val binding = activity.binding
        binding.locationText.text = topic.name
        binding.emailText.text = NumberFormat.getInstance(Locale("id", "ID")).format(topic.point)
        binding.phoneText.text = topic.note

        activity.binding.birthdayText.text = topic.remark
        // The text is set before the task is posted, so the queued task runs against the new
        // remark. Codes 27 and 26 are passed to the two posted tasks.
        activity.binding.birthdayText.post(TaskRunnable(activity, 27, binding))
        activity.binding.websiteText.text = topic.termCondition
        activity.binding.websiteText.post(TaskRunner(activity, 26, binding))

        Glide.with(activity.binding.rootView)
            .load(topic.imageUrl)
            .into(activity.binding.avatarImage)
    }
}
