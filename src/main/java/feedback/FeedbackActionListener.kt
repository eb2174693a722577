/*
 * Consumer whose behaviour is fixed by the action number given at construction; the value passed
 * to accept is ignored.
 */
package feedback

import com.google.android.gms.internal.measurement.c2_2

import reactive.Consumer2

import id.co.velrotro.app.page.main.setting.feedback.FeedbackActivity

class FeedbackActionListener(
    private val activity: FeedbackActivity,
    private val action: Int
) : Consumer2<Any?> {
    override fun accept(clearCommandQueue: Any?) {
        // 0 closes the screen, any other value focuses the content input
        when (action) {
            0 -> activity.finish()
            else -> with(activity) {
                binding.editContent.requestFocus()
                // Called after requestFocus, so editContent already has focus when it is handed to
                // c2_2.O.
                c2_2.O(this, binding.editContent)
            }
        }
    }
}
