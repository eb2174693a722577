package extras

import android.content.Intent
import kotlin.reflect.KClass

/** Writes a typed value into an intent's extras (see putIntentExtra). */
object ExtraWriter {
    @JvmStatic
    fun put(extras: Intent, id: String, typeClass: KClass<*>, value: Any?) = putIntentExtra(extras, id, typeClass, value)
}
