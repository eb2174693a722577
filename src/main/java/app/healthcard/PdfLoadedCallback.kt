/*
 * Shows a received PDF file in the activity's pdfView.
 */
package app.healthcard

import id.co.velrotro.app.page.main.healthcard.HealthCardDetailActivity
import java.io.File

class PdfLoadedCallback(private val activity: HealthCardDetailActivity) : (File) -> Unit {
    override fun invoke(value: File) {
        val binding = activity.binding
        // The configurator's load: vertical swiping with double-tap zoom.
        val configurator = binding.pdfView.fromFile(value)
            .enableDoubletap(true)
            .swipeHorizontal(false)
        // Posting defers loading to the view's UI thread, after pending layout work.
        binding.pdfView.post { configurator.load() }
    }
}
