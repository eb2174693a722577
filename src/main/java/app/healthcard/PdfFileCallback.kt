/*
 * Posts a received PDF file to pdfFileLiveData from any thread.
 */
package app.healthcard

import java.io.File

class PdfFileCallback(private val viewModel: HealthCardDetailViewModel): (File) -> Unit {
    override fun invoke(file: File) {
        viewModel.pdfFileLiveData.postValue(file)
    }
}
