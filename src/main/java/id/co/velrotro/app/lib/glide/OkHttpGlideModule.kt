package id.co.velrotro.app.lib.glide

import android.content.Context
import c30.HttpClient
import c30.HttpProtocol
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import java.util.concurrent.TimeUnit
import p30.LoggingInterceptor
import pm.ApiInterceptor
import pm.AuthInterceptor
import s6.GlideModuleBase
import sd.ListUtils

/**
 * Image loads use this client, so they pass through the same API and auth interceptors as other
 * requests.
 */
internal class OkHttpGlideModule : GlideModuleBase() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val builder = HttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(15L, unit)
        builder.readTimeout(30L, unit)
        builder.followRedirects = true
        // Only HTTP/1.1 is offered, so connections never negotiate HTTP/2.
        builder.protocols(ListUtils.listOf(HttpProtocol.HTTP_1_1))
        builder.addInterceptor(ApiInterceptor())
        builder.addInterceptor(AuthInterceptor())
        val loggingInterceptor = LoggingInterceptor(0)
        // Logging stays off, so image headers and bodies are never written to the log.
        loggingInterceptor.level = LoggingInterceptor.Level.NONE
        builder.addInterceptor(loggingInterceptor)
        val client = HttpClient(builder)

        registry.m(OkHttpUrlLoader.Factory(client))
    }
}
