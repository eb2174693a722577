package ly.img.android.lannovo.utils

import ly.img.android.IMGLY

/** Classes named in resources. */
object y_2 {
    /**
     * The classes that the string-array [arrayRes] names, in its order, each a subclass of [base].
     * A name that this build has no class for is left out.
     */
    @JvmStatic
    fun <T> c(base: Class<T>, arrayRes: Int): Array<Class<out T>> =
        IMGLY.getAppResource().getStringArray(arrayRes)
            .mapNotNull { name -> runCatching { Class.forName(name).asSubclass(base) }.getOrNull() }
            .toTypedArray()
}
