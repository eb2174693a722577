package app.healthcard

import app.callback.CallbackDispatcher
import com.github.barteksc.pdfviewer.PDFView
import id.co.velrotro.app.page.main.healthcard.HealthCardDetailActivity
import java.io.File

/**
 * Shows the delivered PDF file in the activity's pdfView, swiping vertically and registering the
 * double-tap listener.
 */
class PdfLoadedCallback(private val activity: HealthCardDetailActivity) : (File) -> Unit {
    override fun invoke(value: File) {
        val binding = activity.binding
        val configurator = binding.pdfView.a_2(m7.a_2(value))
        configurator.b = CallbackDispatcher(20, activity)
        with(binding.pdfView) {
            s()
            PDFView.a(this)
            PDFView.d(this)
            PDFView.e(this)
            PDFView.f(this)
            PDFView.g(this)
            PDFView.h(this)
            PDFView.i(this)
            val dragPinchManager = D
            dragPinchManager.s = true
            dragPinchManager.c.setOnDoubleTapListener(dragPinchManager)
            PDFView.j(this)
            setSwipeVertical(true)
            g0 = false
            PDFView.k(this)
            h0 = true
            PDFView.b(this)
            PDFView.c(this)
        }
        // Posted so the load runs on the UI thread after the setup above.
        binding.pdfView.post(com.github.barteksc.pdfviewer.a_2(configurator))
    }
}
