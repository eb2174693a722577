package sid9

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.util2.readFileBytes
import java.io.File

object ImageDecoder : (File) -> Bitmap? {
    /**
     * BitmapFactory returns null for bytes it cannot decode, hence the nullable result.
     */
    override fun invoke(file: File): Bitmap? = BitmapFactory.decodeByteArray(file.readFileBytes(), 0, file.readFileBytes().size)
}
