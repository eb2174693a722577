package app.chat2

import android.util.Base64
import io.reactivex.Single
import java.security.PublicKey
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Seals a request body: the body is encrypted with the request's AES key (AES/GCM, its 12-byte IV
 * in front), and that key with the server's RSA key. Emits both in Base64, the body first.
 */
class EncryptRequestBody(
    private val repository: FileSecurityRepositories,
    private val body: String,
    private val rsaKey: PublicKey,
) : (Any) -> Single<Pair<String, String>> {
    override fun invoke(key: Any): Single<Pair<String, String>> = Single.fromCallable {
        val secretKey = key as SecretKey
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val aes = Cipher.getInstance("AES/GCM/NoPadding")
        aes.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
        val sealedBody = iv + aes.doFinal(body.toByteArray(Charsets.UTF_8))
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        rsa.init(Cipher.ENCRYPT_MODE, rsaKey)
        Pair(Base64.encodeToString(sealedBody, Base64.NO_WRAP), Base64.encodeToString(rsa.doFinal(secretKey.encoded), Base64.NO_WRAP))
    }
}
