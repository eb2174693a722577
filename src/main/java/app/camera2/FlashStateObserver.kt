/*
 * Updates the flash icon from a three-way flash state. True shows the on icon, false shows the off
 * icon, and null hides the icon.
 */
package app.camera2

import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import app.action.setHiddenOrInvisible
import app.action.show

class FlashStateObserver(
    val activity: CameraCaptureActivity
) : Function1<Boolean?, Unit> {

    override fun invoke(flashOn: Boolean?) {
        // Equality against TRUE makes null fall through to the later branches rather than
        // throwing.
        val on = flashOn == java.lang.Boolean.TRUE
        when {
            on -> {
                activity.binding.imageFlash.show()
                activity.binding.imageFlash.setImageResource(R.drawable.ic_capture_flash)
            }
            flashOn == java.lang.Boolean.FALSE -> {
                activity.binding.imageFlash.show()
                activity.binding.imageFlash.setImageResource(R.drawable.ic_capture_flash_off)
            }
            else -> {
                // Only null reaches this branch, since true and false are both handled above.
                activity.binding.imageFlash.setHiddenOrInvisible(true)
            }
        }
    }
}
