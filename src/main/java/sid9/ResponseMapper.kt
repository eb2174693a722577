package sid9

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.model.ImageBytes
import io.reactivex.functions.Function

/** Decodes the fetched SID9 image; bytes that are no image give null (an error in the chain). */
object ResponseMapper : Function<ImageBytes, Bitmap> {
    override fun apply(image: ImageBytes): Bitmap? = BitmapFactory.decodeByteArray(image.bytes, 0, image.bytes.size)
}
