package app.scan

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The result of the chat's AES text encryption: the Base64 text (or, after decrypt, the plain
 * text), or null when it failed. An encrypted text is Base64 of a 16-byte IV, written as the hex
 * of 8 random bytes, followed by the AES/CBC cipher text; the key is the UTF-8 bytes of the
 * channel's secret.
 */
class CryptoResult(val value: String?) {

    companion object {
        fun isValidKeyLength(secretKey: String): Boolean =
            secretKey.toByteArray(Charsets.UTF_8).size * 8 in setOf(128, 192, 256)

        fun ivString(seed: ByteArray): String = seed.joinToString("") { "%02x".format(it) }

        fun decrypt(secretKey: String, cipherText: String): CryptoResult = try {
            val bytes = Base64.decode(cipherText, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(bytes, 0, 16)
            )
            CryptoResult(String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8))
        } catch (e: Exception) {
            CryptoResult(null)
        }
    }
}
