/*
 * CryptoResult.decrypt reads Base64 text made of an IV followed by AES/CBC/PKCS5 ciphertext under
 * the given key. Input too short to hold both yields a null value.
 */
package app.scan

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CryptoResultTest {

    @Test
    fun aChatTextEncryptedWithTheChannelKeyIsRead() {
        val key = "0123456789abcdef"
        // The string from ivString is used as the IV bytes, so it must come to 16 bytes, the size
        // AES/CBC requires.
        val iv = CryptoResult.ivString(ByteArray(8) { it.toByte() }).toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv))
        val text = Base64.encodeToString(iv + cipher.doFinal("halo".toByteArray()), Base64.NO_WRAP)
        assertEquals("halo", CryptoResult.decrypt(key, text).value)
        assertNull(CryptoResult.decrypt(key, "c2hvcnQ=").value)
    }
}
