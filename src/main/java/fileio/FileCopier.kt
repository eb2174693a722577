package fileio

import java.io.File

/**
 * Copies files on disk.
 */
object FileCopier {
    /**
     * Copies source to target, replacing what target held; target's folder must exist.
     */
    fun copy(source: File, target: File) {
        source.copyTo(target, overwrite = true)
    }
}
