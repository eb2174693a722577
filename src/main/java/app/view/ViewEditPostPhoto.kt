/*
 * A photo entry for the post-photo adapter that pairs an old file with the new file replacing it.
 */
package app.view

import app.lifestyle.post.LifestylePostPhotoAdapter
import java.io.File

class ViewEditPostPhoto(
    val oldFile: File,
    val newFile: File,
) : LifestylePostPhotoAdapter.ListItem {
    /**
     * Entries match only when both files match, and hashCode folds the same two files as 31 * old
     * + new, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewEditPostPhoto) return false
        if (oldFile != other.oldFile) return false
        if (newFile != other.newFile) return false
        return true
    }

    override fun hashCode(): Int {
        var result = oldFile.hashCode()
        result = 31 * result + newFile.hashCode()
        return result
    }

    override fun toString(): String {
        return "ViewEditPostPhoto(old=$oldFile, new=$newFile)"
    }

}
