package androidx.activity

/** The app's own helper under a shrunk name (not androidx's): joins two values into one string. */
object e_2 {
    @JvmStatic
    fun a(first: String?, second: Any?): String = first + second
}
