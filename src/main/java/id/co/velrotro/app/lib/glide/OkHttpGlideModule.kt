/*
 * Routes every Glide URL image load through its own OkHttp client instead of Glide's default
 * loader. The client has a 15-second connect timeout and a 30-second read timeout, follows
 * redirects, and uses only HTTP/1.1. Each request passes first through EncryptedRequestInterceptor
 * and then through a logging interceptor set to NONE, which logs nothing. Registry.replace makes
 * this the only GlideUrl-to-InputStream loader.
 */
package id.co.velrotro.app.lib.glide

import android.content.Context
import app.network.EncryptedRequestInterceptor
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Protocol as HttpProtocol
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor
import sd.ListUtils

internal class OkHttpGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val builder = HttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(15L, unit)
        builder.readTimeout(30L, unit)
        builder.followRedirects(true)
        builder.protocols(ListUtils.listOf(HttpProtocol.HTTP_1_1))
        builder.addInterceptor(EncryptedRequestInterceptor(context))
        val loggingInterceptor = LoggingInterceptor()
        loggingInterceptor.level = LoggingInterceptor.Level.NONE
        builder.addInterceptor(loggingInterceptor)
        val client = builder.build()

        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
