/*
 * Shows a short toast after a save. True shows the saved message and false shows the unknown-error
 * message. A null or non-Boolean value fails the cast.
 */
package app.preview.media

import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity

class SaveResultToast(private val activity: PreviewMediaMessageActivity) : (Any?) -> Unit {
    override fun invoke(b: Any?) {
        with(activity) {
            if (b as Boolean) {
                Toast.makeText(this, getString(R.string.Toast_Saved), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, getString(R.string.Toast_ErrorUnknown), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
