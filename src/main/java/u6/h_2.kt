package u6

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestOptions

/** Glide's RequestOptions static factories under their shrunk names. */
object h_2 {
    /** circleCropTransform() */
    @JvmStatic
    fun J(): RequestOptions = RequestOptions.circleCropTransform()

    /** placeholderOf(resourceId) */
    @JvmStatic
    fun K(resourceId: Int): RequestOptions = RequestOptions.placeholderOf(resourceId)

    /** placeholderOf(drawable) */
    @JvmStatic
    fun L(placeholder: Drawable?): RequestOptions = RequestOptions.placeholderOf(placeholder)
}
