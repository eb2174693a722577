package id.co.velrotro.app.page.main.healthcard

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.github.barteksc.pdfviewer.PDFView
import java.io.File

/** Shows the health card's PDF full screen; the detail screen opens it from its page count. */
class PdfActivity : AppCompatActivity() {

    companion object {
        private const val KEY_PDF_PATH = "key_pdf_path"

        /** Takes the PDF that the detail screen has loaded (none yet: the screen stays empty). */
        fun intent(activity: HealthCardDetailActivity) = Starter(activity, activity.mainViewModel.pdfFileLiveData.value)
    }

    class Starter(private val activity: HealthCardDetailActivity, private val file: File?) {
        fun go() = activity.startActivity(Intent(activity, PdfActivity::class.java).putExtra(KEY_PDF_PATH, file?.path))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pdfView = PDFView(this, null)
        setContentView(pdfView)
        intent.getStringExtra(KEY_PDF_PATH)?.let { path ->
            pdfView.fromFile(File(path)).enableDoubletap(true).swipeHorizontal(false).load()
        }
    }
}
