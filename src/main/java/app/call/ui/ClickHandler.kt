package app.call.ui

import id.co.velrotro.app.page.main.lifestyle.preview.CapturePreviewActivity
import io.reactivex.functions.Consumer

/** Click consumers by kind: 12 saves the previewed capture to the device's gallery. */
class ClickHandler(private val kind: Int, private val target: Any) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            12 -> (target as CapturePreviewActivity).saveToGallery()
        }
    }
}
