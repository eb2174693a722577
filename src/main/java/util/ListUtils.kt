package util

import com.google.firebase.FirebaseNetworkException
import id.co.velrotro.domain.model.exception.NoNetworkException
import java.net.UnknownHostException

/** Error checks of the sign-up and PIN screens (a shrunk helper bag of the app). */
object ListUtils {
    /** The failures that BaseViewModel treats as a lost network. */
    fun isNetworkError(error: Throwable): Boolean =
        error is NoNetworkException || error is UnknownHostException || error is FirebaseNetworkException

    /** A list holding [item] alone (as java.util.Collections.singletonList). */
    @JvmStatic
    fun <T> singleton(item: T): List<T> = java.util.Collections.singletonList(item)

    /** The SHA-256 of [file]'s bytes, in hex: the checksum a file upload is checked against. */
    fun checksum(file: java.io.File): String {
        val digest = java.security.MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
