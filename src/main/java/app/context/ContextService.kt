package app.context

import android.content.Context
import androidx.core.content.ContextCompat

/** Hands out Android system services of the application context by their class. */
class ContextService(val context: Context) {
    fun <T> service(serviceClass: Class<T>): T? = ContextCompat.getSystemService(context, serviceClass)
}
