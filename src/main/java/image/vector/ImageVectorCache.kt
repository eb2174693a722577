package image.vector

import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Cache of [ImageVectorEntry] instances held by weak references.
 */
class ImageVectorCache {
    /**
     * Values are weak references, so an entry can be collected while its key stays in the map,
     * leaving get() to return a cleared reference.
     */
    val entries: HashMap<Any, WeakReference<ImageVectorEntry>> = HashMap()

    /**
     * Entry stored in the cache.
     */
    class ImageVectorEntry {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageVectorEntry) return false
            return true
        }

        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String = "ImageVectorEntry(imageVector=null, configFlags=0)"
    }
}
