package com.google.android.gms.internal.measurement

/** The app's own helper under a shrunk name (not Play services'): one event property as a map. */
object v_2 {
    @JvmStatic
    fun d(key: String, value: Any): Map<String, Any> = mapOf(key to value)
}
