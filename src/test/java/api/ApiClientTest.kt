/*
 * Builds a Retrofit service whose OkHttp interceptor answers every call locally. The interceptor
 * records the request body and replies with the chosen status and a plain-text body. The tests
 * send and read text, and check how a failed status reaches callers with and without a Response
 * wrapper. They also hand 401 replies straight to LogoutAuthenticator.
 */
package api

import adapter.ApiCallAdapterFactory
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import id.co.velrotro.domain.model.exception.BeenLoggedOutException
import id.co.velrotro.domain.model.exception.HttpUnauthenticatedException
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

class ApiClientTest {

    interface Service {
        @GET("v1/ping") fun ping(): Single<String>
        @GET("v1/ping") fun pingResponse(): Single<Response<String>>
        @POST("v1/ping") fun send(@Body text: String): Completable
    }

    /**
     * JUnit makes a new instance for each test, so each test starts at 200 unless it sets another
     * code.
     */
    private var status = 200
    private var sent: String? = null

    private fun answer(request: Request, code: Int, body: String) = okhttp3.Response.Builder()
        .request(request).protocol(Protocol.HTTP_1_1).code(code).message("status $code")
        .body(body.toResponseBody(TextPlainConverterFactory.textPlainType)).build()

    private val service = Retrofit.Builder()
        .baseUrl("https://api.messenger.example/")
        .addCallAdapterFactory(ApiCallAdapterFactory())
        .addConverterFactory(TextPlainConverterFactory())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            sent = chain.request().body?.let { body -> Buffer().also { body.writeTo(it) }.readUtf8() }
            answer(chain.request(), status, "pong")
        }.build())
        .build().create(Service::class.java)

    @Test
    fun plainTextGoesOutAndComesBack() {
        service.send("hello").blockingAwait()
        assertEquals("hello", sent)
        assertEquals("pong", service.ping().blockingGet())
    }

    @Test
    fun aFailedStatusReachesABodyCallerAsHttpException() {
        status = 503
        // A bare Single<String> fails with exactly one HttpException that carries the status,
        // while the Response-wrapped call below gets the 503 as a value.
        assertEquals(503, (service.ping().test().errors().single() as HttpException).code())
        assertEquals(503, service.pingResponse().blockingGet().code())
    }

    @Test
    fun onlyALoggedOutCodeEndsTheSession() {
        val request = Request.Builder().url("https://api.messenger.example/v1/me").build()
        fun unauthorized(code: String) = answer(request, 401, """{"code":"$code","message":"no"}""")
        // Only the code in the body differs between these two 401 replies: 401001 must end the
        // session, and 400401 must not.
        assertThrows(BeenLoggedOutException::class.java) { LogoutAuthenticator().authenticate(null, unauthorized("401001")) }
        assertThrows(HttpUnauthenticatedException::class.java) { LogoutAuthenticator().authenticate(null, unauthorized("400401")) }
    }
}
