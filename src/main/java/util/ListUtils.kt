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
}
