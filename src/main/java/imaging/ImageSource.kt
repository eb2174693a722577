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

    private var glTexture: textures.GlImageTexture? = null

    /**
     * Uploads the pixels into a GL texture (on the GL thread) and binds it to [textureUnit] for the
     * sampler [uniformHandle].
     */
    fun bindTexture(uniformHandle: Int, textureUnit: Int) {
        val texture = glTexture ?: textures.GlImageTexture().also { glTexture = it }
        pixels?.let { texture.setData(it) }
        texture.bind(uniformHandle, textureUnit)
    }
}
