/*
 * Pushes each bitmap into avatarBitmap; setValue requires the main thread.
 */
package sid9

import android.graphics.Bitmap

class BitmapPublisher(private val viewModel: Sid9ViewModel) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        viewModel.avatarBitmap.setValue(bitmap)
    }
}
