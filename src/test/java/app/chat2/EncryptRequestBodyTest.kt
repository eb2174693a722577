/*
 * Seals a JSON body with EncryptRequestBody and opens it again with plain JCA ciphers. The
 * server's RSA public key reaches PublicKeyMapper as PEM text, and a fresh 256-bit AES key
 * encrypts the body.
 */
package app.chat2

import android.util.Base64
import app.repository.CryptoStore
import app.repository.FileStorage
import java.lang.reflect.Proxy
import java.security.KeyPairGenerator
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncryptRequestBodyTest {
    /**
     * Builds an interface proxy that answers every call with null, enough to construct the
     * repository without any store behaviour.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    /** A body sealed with the key read from the server's PEM opens with the server's private key. */
    @Test
    fun sealedBodyOpensWithTheServersPrivateKey() {
        val repository = FileSecurityRepositories(unused(CryptoStore::class.java), unused(FileStorage::class.java))
        val server = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val pem = "-----BEGIN PUBLIC KEY-----\n" + Base64.encodeToString(server.public.encoded, Base64.DEFAULT) + "-----END PUBLIC KEY-----\n"
        val rsaKey = PublicKeyMapper(repository)(pem).blockingGet()
        val requestKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()

        val (body, sealedKey) = EncryptRequestBody(repository, "{\"text\":\"hi\"}", rsaKey)(requestKey).blockingGet()

        // The sealed key is the raw AES key encrypted with RSA and PKCS#1 padding, then Base64
        // encoded without line wraps.
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, server.private) }
        val key = SecretKeySpec(rsa.doFinal(Base64.decode(sealedKey, Base64.NO_WRAP)), "AES")
        val bytes = Base64.decode(body, Base64.NO_WRAP)
        // The first 12 bytes of the decoded body are the GCM nonce; the rest is the ciphertext
        // followed by its 128-bit tag.
        val aes = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, 12)) }
        assertEquals("{\"text\":\"hi\"}", String(aes.doFinal(bytes, 12, bytes.size - 12)))
    }
}
