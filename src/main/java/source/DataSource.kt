package source

import java.io.Closeable

/** A source that is read in parts: [close] ends the current reading, [release] frees it for good. */
interface DataSource : Closeable {
    fun release()
}
