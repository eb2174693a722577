/*
 * A picked photo entry for the post-photo adapter that wraps one file. Its equality, hash and
 * printout all come from that file alone.
 */
package app.view

import app.lifestyle.post.LifestylePostPhotoAdapter
import java.io.File

class ViewPostPhoto(val file: File) : LifestylePostPhotoAdapter.ListItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewPostPhoto) return false
        if (file != other.file) return false
        return true
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }

    override fun toString(): String {
        return "ViewPostPhoto(file=$file)"
    }
}
