package app.shared

import app.lifestyle.MediaType
import app.view.ViewLifeStylePost

/**
 * The app's own helpers of the shrinker's merged `AppUtils` (its first-commit form, with the
 * library parts merged in, is src/main/shrunk/app/shared/AppUtils.kt): post flags for analytics
 * and the rounding that the editor's decoders call.
 */
object AppUtils {

    @JvmStatic
    fun buildPostFlags(post: ViewLifeStylePost): LinkedHashMap<String, Any> = linkedMapOf(
        "post_with_text" to post.content.isNotEmpty(),
        "post_with_image" to post.media.any { it.type == MediaType.IMAGE },
        "post_with_video" to post.media.any { it.type == MediaType.VIDEO }
    )

    @JvmStatic
    fun roundFloatToInt(value: Float): Int {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(value)
    }

    @JvmStatic
    fun roundToLong(value: Double): Long {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(value)
    }
}
