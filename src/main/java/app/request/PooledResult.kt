/*
 * Pooled holder for a render result, which may exist as an image source, a bitmap or both.
 * withImage stores an image and drops any cached bitmap. The bitmap and image getters each build
 * the missing form on first access and cache it. reset clears both forms and the state. Instances
 * come from POOL through obtain and go back with recycle.
 */
package app.request

import android.graphics.Bitmap
import app.request.ResultSource.ResultState
import imaging.BitmapImage
import imaging.GlTextureImage
import imaging.ImageSource
import model.PoolItem
import pool.BasePool

class PooledResult : PoolItem, ResultTarget, ResultSource {

    var resultImage: ImageSource? = null
    override var parent: PoolItem? = null
    var resultBitmap: Bitmap? = null

    @JvmField
    var ready: Boolean = true
    override val isReady: Boolean get() = ready
    override var state: ResultState = ResultState.None

    override fun reset() {
        state = ResultState.None

        // The cached bitmap is recycled here, so callers must not keep using it after reset.
        resultBitmap?.recycle()
        resultBitmap = null
        resultImage = null
        ready = true
    }

    override fun recycle() {
        POOL.give(this)
    }

    override val bitmap: Bitmap
        get() {
            var bitmap = resultBitmap
            if (bitmap == null) {
                val img = resultImage ?: throw RuntimeException("No result available")
                // An image that is not already a GL texture is first copied into a new texture of
                // the same size; if neither an image nor a bitmap is set, the getter throws.
                val texture = (img as? GlTextureImage) ?: GlTextureImage(
                    img.width,
                    img.height
                ).also {
                    GlTextureImage.copyInto(it, img)
                }
                bitmap = GlTextureImage.toBitmap(texture)
                resultBitmap = bitmap
            }
            return bitmap
        }

    override fun asResult(): PooledResult {
        return this
    }

    override fun withImage(img: ImageSource): PooledResult {
        resultImage = img
        // A new image makes any cached bitmap stale, so the bitmap is recycled and later rebuilt
        // on demand.
        resultBitmap?.recycle()
        resultBitmap = null
        state = ResultState.GlTexture
        return this
    }

    override val image: ImageSource
        get() {
            return resultImage ?: run {
                val img = BitmapImage()
                val bitmap = resultBitmap ?: throw RuntimeException("No result available")
                img.bitmap = bitmap
                resultImage = img
                return img
            }
        }

    override fun setReady(state: Boolean) {
        ready = state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PooledResult

        if (resultImage != other.resultImage) return false
        if (resultBitmap != other.resultBitmap) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Only the bitmap is hashed; results that equals treats as equal share a bitmap, so their
        // hashes still match.
        return 31 * (resultBitmap?.hashCode() ?: 0)
    }

    protected fun finalize() {
        POOL
    }

    class ResultPool : BasePool<PooledResult>(30, {
        PooledResult()
    })

    companion object {
        val POOL = ResultPool()

        @JvmStatic
        fun obtain(): PooledResult = POOL.take()
    }

    /** Takes over the state, image and bitmap of [other]; the bitmap is copied, as each result recycles its own. */
    fun setResult(other: PooledResult) {
        state = other.state
        resultImage = other.resultImage
        val copied = other.resultBitmap?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
        // The old bitmap is recycled only when it is a different object from other's, so a bitmap
        // they share stays usable by other.
        if (resultBitmap !== other.resultBitmap) resultBitmap?.recycle()
        resultBitmap = copied
        ready = other.ready
    }
}
