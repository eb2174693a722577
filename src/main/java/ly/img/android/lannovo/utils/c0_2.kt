package ly.img.android.lannovo.utils

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KProperty

/**
 * A value made on first read ([loadAction], else [resetValue]) and kept until [b] drops it, or
 * until [checkReset] finds the kept one stale, when [resetValue] (else [loadAction]) makes it
 * again. [d] is the kept value, guarded by [C].
 */
class c0_2<T>(
    private val checkReset: ((T) -> Boolean)? = null,
    private val resetValue: (() -> T)? = null,
    private val loadAction: (() -> T)? = null,
) {
    /** The default-argument form: [mask] marks the arguments left to their defaults (null). */
    constructor(checkReset: ((T) -> Boolean)?, resetValue: (() -> T)?, loadAction: (() -> T)?, @Suppress("UNUSED_PARAMETER") mask: Int) :
        this(checkReset, resetValue, loadAction)

    @JvmField
    val C = ReentrantReadWriteLock()

    @JvmField
    var d: T? = null
    private var loaded = false

    @Suppress("UNCHECKED_CAST")
    val value: T
        get() = C.write {
            when {
                !loaded -> (loadAction ?: resetValue)!!().also { d = it; loaded = true }
                checkReset?.invoke(d as T) == true -> (resetValue ?: loadAction)!!().also { d = it }
                else -> d as T
            }
        }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    /** Runs [action] on the kept value, if one was made; makes none. */
    @Suppress("UNCHECKED_CAST")
    fun a(action: (T) -> Unit) {
        val held = C.read { if (loaded) d as T else return }
        action(held)
    }

    companion object {
        /** Drops [lazy]'s value, so the next read makes a new one. */
        @JvmStatic
        fun b(lazy: c0_2<*>) = lazy.C.write {
            lazy.d = null
            lazy.loaded = false
        }
    }
}
