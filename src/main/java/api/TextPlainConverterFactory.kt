package api

import androidx.camera.core.impl.x1_2
import androidx.camera.core.impl.y1_2
import okhttp3.MediaType.Companion.toMediaType
import java.lang.reflect.Type
import retrofit2.Retrofit

/**
 * Converts only String bodies. Returning null for other types lets Retrofit try the next factory.
 */
class TextPlainConverterFactory : retrofit2.Converter.Factory() {

    companion object {
        /**
         * Shared "text/plain" media type, exposed as a static field for Java callers.
         */
        @JvmField
        val textPlainType: okhttp3.MediaType =
            "text/plain".toMediaType()
    }

    override fun requestBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): retrofit2.Converter<*, okhttp3.RequestBody?>? = if (type == String::class.java) x1_2(24) else null

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): retrofit2.Converter<okhttp3.ResponseBody?, *>? = if (type == String::class.java) y1_2(20) else null

}
