package model

/** An object that a pool hands out again: [reset] clears it for reuse, [recycle] gives it back. */
interface PoolItem {
    /** The item this one was taken for, if any. */
    var parent: PoolItem?

    fun reset()

    fun recycle()
}
