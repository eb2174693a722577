package imaging

import android.graphics.Bitmap

/**
 * An image that the editor's render chain passes from one operation to the next: [width] × [height]
 * pixels, held in memory.
 */
abstract class ImageSource {
    abstract val width: Int
    abstract val height: Int

    /** The pixels, or null while the image has none. */
    abstract val pixels: Bitmap?
}
