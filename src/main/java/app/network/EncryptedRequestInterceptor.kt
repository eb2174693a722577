/*
 * Before passing a request on, encrypts the body of PUT, POST and DELETE requests and adds
 * headers. The body is read as UTF-8 and a key is created through the security repository. The
 * text is encrypted with EncryptRequestBody using RsaKeyHolder's public key, and the encrypted
 * body and key are swapped in. Several steps call blockingGet, so the calling OkHttp thread waits
 * on them.
 */
package app.network

import android.content.Context
import android.os.Build
import app.base.TaggedConsumerB
import app.chat2.ChatInteractor
import app.chat2.EncryptRequestBody
import app.chat2.FileSecurityRepositories
import repository.FlatMapAdapter as RxFunctionAdapter
import app.repository.UserService
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.IgnoreException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.UUID

/**
 * Interceptor OkHttp untuk mengenkripsi request body dan menambahkan header keamanan.
 * - Jika method PUT/POST/DELETE: body dienkripsi dan header X-VelroTro-Key ditambahkan
 * - Header: Authorization, App-Version, OS-Version, Device-Info,
 *   Accept-Language, X-Device-ID, X-Request-ID
 */
class EncryptedRequestInterceptor(context: Context) : Interceptor, KoinComponent {
    /**
     * inject returns a Lazy, so each dependency is resolved on the first .value call inside
     * intercept, not at construction.
     */
    private val sessionLazy = inject<UserService>()
    private val keyRepositoryLazy = inject<FileSecurityRepositories>()
    private val userInfoUseCaseLazy = inject<ChatInteractor>()
    private val rsaKeyLazy = inject<RsaKeyHolder>()
    /**
     * Read once from resources at construction and reused for every request.
     */
    private val langCode: String = context.getString(R.string.Lang_Code)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        val method = request.method
        // Other methods, such as GET, keep their original body and are not encrypted.
        if (method == "PUT" || method == "POST" || method == "DELETE") {
            // The body is written into a separate buffer so its text can be read without using up
            // the request that OkHttp still holds.
            val buffer = Buffer().also { request.body?.writeTo(it) }
            val rawBody = buffer.readUtf8()

            val repo = keyRepositoryLazy.value
            val rsaKey = rsaKeyLazy.value.rsaPublicKey
            // The single result is cast unchecked to a Pair: the first value is the new body and
            // the second is the encrypted key. blockingGet rethrows any failure, which then
            // propagates out of intercept, so the request is never sent.
            val (encryptedBody, encryptedSecretKey) = repo.securityRepository.createKey()
                .flatMap(RxFunctionAdapter(7, EncryptRequestBody(repo, rawBody, rsaKey)))
                .doOnError(TaggedConsumerB(5) {
                    val error = it as Throwable
                    // An IgnoreException skips logging but still fails the request through
                    // blockingGet.
                    if (error !is IgnoreException) {
                        Timber.e(error)
                    }
                })
                .blockingGet() as Pair<String, String>

            builder.header("X-VelroTro-Key", encryptedSecretKey)
            // The replacement body is always labelled application/json, whatever content type the
            // original had.
            builder.method(
                method,
                encryptedBody.toRequestBody("application/json".toMediaType())
            )
        }

        // Bearer token
        sessionLazy.value.getAccessToken()?.token?.let { token ->
            builder.header("Authorization", "Bearer $token")
        }

        // Device & app info
        builder.header("App-Version", "2.57.0")
        builder.header("OS-Version", Build.VERSION.RELEASE)
        builder.header("Device-Info", Build.MODEL)
        builder.header("Accept-Language", langCode)
        // Blocks on the device ID for every request.
        builder.header("X-Device-ID", userInfoUseCaseLazy.value.userRepository.getDeviceId().blockingGet())
        // A new random UUID for each request, so no two calls share an ID.
        builder.header("X-Request-ID", UUID.randomUUID().toString())

        return chain.proceed(builder.build())
    }
}
