package ly.img.android.lannovo.utils

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * A value created on first use and released again when it is dropped ([release], [close],
 * [setReference]); [counter] counts its users for callers that share it. A value that
 * [checkHasError] rejects is released and created anew on the next read.
 */
class CountedLazyReference<T> private constructor(
    private val create: () -> T,
    private val checkHasError: (T) -> Boolean,
    private val onRelease: (T) -> Unit,
    @Suppress("UNUSED_PARAMETER") marker: Unit
) : AutoCloseable {

    constructor(constructor: () -> T, destructor: (T) -> Unit) : this(constructor, { false }, destructor, Unit)

    constructor(creator: () -> T, checkHasError: (T) -> Boolean, onRelease: (T) -> Unit) :
        this(creator, checkHasError, onRelease, Unit)

    constructor(clearReferenceCallback: (T) -> Unit, referenceProvider: () -> T) :
        this(referenceProvider, { false }, clearReferenceCallback, Unit)

    val counter = AtomicInteger(0)
    val readWriteLock = ReentrantReadWriteLock(true)

    private var created = false
    private var reference: T? = null

    @Suppress("UNCHECKED_CAST")
    val value: T
        get() {
            readWriteLock.read {
                if (created && !checkHasError(reference as T)) return reference as T
            }
            return readWriteLock.write {
                if (created && checkHasError(reference as T)) setReference(null)
                if (!created) {
                    reference = create()
                    created = true
                }
                reference as T
            }
        }

    /** Releases the held value, if any, and holds [newValue] instead (null: nothing). */
    @Suppress("UNCHECKED_CAST")
    fun setReference(newValue: T?) {
        readWriteLock.write {
            if (created) onRelease(reference as T)
            reference = newValue
            created = newValue != null
        }
    }

    fun release() = setReference(null)

    override fun close() = release()
}
