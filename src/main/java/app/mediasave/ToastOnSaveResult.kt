/*
 * Returns a callback for a save outcome that shows a short toast, with the saved text on true and
 * the download-failed text on false.
 */
package app.mediasave

import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.preview.CapturePreviewActivity

fun CapturePreviewActivity.ToastOnSaveResult() = { isSuccess: Boolean ->
    if (isSuccess) {
        Toast.makeText(this, R.string.Toast_Saved, Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(this, R.string.Toast_DownloadFailed, Toast.LENGTH_SHORT).show()
    }
}
