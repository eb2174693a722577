package model

import java.io.Closeable

/** Something that holds resources until [release] is called; [close] releases it too. */
interface Releasable : Closeable {
    fun release()
}
