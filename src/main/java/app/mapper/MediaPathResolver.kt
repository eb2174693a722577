/*
 * Maps a StorageLocation to a directory path. The three scoped locations return an ExampleApp
 * folder under the public Downloads, Pictures or Movies directory. An internal location's path is
 * returned as is, or as its parent directory.
 */
@file:JvmName("MediaPathResolver")

package app.mapper

import android.os.Environment
import app.repository.StorageLocation
import java.io.File

fun resolveDirectory(location: StorageLocation): String {
    return when(location) {
        StorageLocation.ScopedLocation.SharedLocation -> {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/ExampleApp"
        }
        StorageLocation.ScopedLocation.PrivateLocation -> {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + "/ExampleApp"
        }
        StorageLocation.ScopedLocation.ExternalLocation -> {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path + "/ExampleApp"
        }
        is StorageLocation.InternalLocation -> {
            val fp = File(location.path)
            // A path without an extension is taken as the directory itself
            if (fp.extension.isEmpty()) {
                fp.path
            } else {
                // The parent is taken here: "/data/x/photo.jpg" gives "/data/x". A directory name
                // with a dot, such as "v1.2", also counts as a file. A single relative name like
                // "a.jpg" has no parent and throws.
                val fp2 = File(location.path)
                val path = fp2.parentFile ?: throw Exception("directory is not found")
                path.path
            }
        }
    }
}
