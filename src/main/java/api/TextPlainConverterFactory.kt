/*
 * Converts String request and response bodies as plain text and declines every other type by
 * returning null, so Retrofit tries its next converter factory.
 */
package api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type
import retrofit2.Retrofit

class TextPlainConverterFactory : retrofit2.Converter.Factory() {

    companion object {
        @JvmField
        val textPlainType: okhttp3.MediaType =
            "text/plain".toMediaType()
    }

    /**
     * A String body of hello is sent as those bytes with a text/plain type, not as a quoted JSON
     * string.
     */
    override fun requestBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): retrofit2.Converter<*, okhttp3.RequestBody?>? = if (type == String::class.java) retrofit2.Converter<String, okhttp3.RequestBody?> { it.toRequestBody(textPlainType) } else null

    /**
     * Reads the whole body into one String; a null body yields null.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): retrofit2.Converter<okhttp3.ResponseBody?, *>? = if (type == String::class.java) retrofit2.Converter<okhttp3.ResponseBody?, String?> { it?.string() } else null

}
