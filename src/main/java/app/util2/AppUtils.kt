package app.util2

import androidx.activity.ComponentActivity
import app.utils.requestPermission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object AppUtils {
    /** Asks for [permissions]; emits true when every one of them was granted. */
    fun requestPermissionCoroutine(activity: ComponentActivity, vararg permissions: String): Flow<Boolean> =
        requestPermission(activity, arrayOf(*permissions)).map { result -> result.values.all { it } }
}
