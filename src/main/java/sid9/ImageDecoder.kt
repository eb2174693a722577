/*
 * Decodes a file's full bytes into a Bitmap, or null when BitmapFactory cannot decode them.
 */
package sid9

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

object ImageDecoder : (File) -> Bitmap? {
    override fun invoke(file: File): Bitmap? = BitmapFactory.decodeByteArray(file.readBytes(), 0, file.readBytes().size)
}
