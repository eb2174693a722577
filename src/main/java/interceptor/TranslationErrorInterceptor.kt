package interceptor

import app.scan.ProgressRequestBody
import okhttp3.Interceptor
import okhttp3.Response
import io.reactivex.subjects.PublishSubject

/**
 * Network interceptor of the upload client. A request tagged with a progress subject (the @Tag
 * argument of AmazonS3Api) has its body counted as it is written: the subject gets each write's
 * byte count. Other requests pass unchanged.
 */
class TranslationErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        @Suppress("UNCHECKED_CAST")
        val progressSubject = request.tag(PublishSubject::class.java) as PublishSubject<Long>?
        if (body == null || progressSubject == null) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder().method(request.method, ProgressRequestBody(body, progressSubject)).build()
        )
    }
}
