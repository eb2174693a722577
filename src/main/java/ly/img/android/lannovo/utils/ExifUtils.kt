/*
 * Turns EXIF orientation tags into rotation degrees and answers two API-level checks about media
 * access. readExifRotation reads the tag with the platform ExifInterface on API 24 and up, and
 * with ExifParser below that. Both paths end in exifOrientationToDegrees, and any failure yields
 * 0.
 */
package ly.img.android.lannovo.utils

import android.content.pm.PackageManager
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.provider.MediaStore
import androidx.core.content.ContextCompat as ResourceUtils
import java.io.InputStream
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.exif.ExifParser

object ExifUtils {
    /**
     * True below API 29; from API 29 on, true only if ACCESS_MEDIA_LOCATION is granted. It is
     * re-checked on every read.
     */
    val hasMediaLocationPermission: Boolean
        get() = Build.VERSION.SDK_INT < 29 || ResourceUtils.checkSelfPermission(
            AppContext.getAppContext(), "android.permission.ACCESS_MEDIA_LOCATION"
        ) == PackageManager.PERMISSION_GRANTED

    fun exifOrientationToDegrees(exifOrientation: Int): Int {
        var degrees = 0
        // Each mirrored value (5, 4, 7) gives the same degrees as its rotated partner, with the
        // flip left out. Any other value, 0 and 1 included, gives 0.
        if (exifOrientation == 6 || exifOrientation == 5) {
            degrees = 90
        } else if (exifOrientation == 3 || exifOrientation == 4) {
            degrees = 180
        } else if (exifOrientation == 7 || exifOrientation == 8) {
            degrees = 270
        }
        return degrees
    }

    fun readExifRotation(inputStream: InputStream): Int {
        return try {
            if (Build.VERSION.SDK_INT >= 24) {
                val exifOrientation = ExifInterface(inputStream).getAttributeInt("Orientation", 0)
                exifOrientationToDegrees(exifOrientation)
            } else {
                val exifNative = ExifParser()
                exifNative.readExif(1, inputStream)
                val orientationConstantValue = exifNative.getTag(ExifParser.TagId.ORIENTATION).value
                // The tag value counts only as a LongArray. Any other type, or an empty array,
                // falls back to orientation 0.
                val rawOrientationArray = (orientationConstantValue as? LongArray)?.let { values ->
                    IntArray(values.size) { index -> values[index].toInt() }
                }
                val exifOrientation = if (rawOrientationArray != null && rawOrientationArray.size >= 1) {
                    rawOrientationArray[0]
                } else {
                    0
                }
                exifOrientationToDegrees(exifOrientation)
            }
        } catch (e: Exception) {
            // Any read or parse error reports no rotation.
            0
        }
    }

    fun isMediaStoreUri(uri: Uri): Boolean {
        return VERSION.SDK_INT >= VERSION_CODES.Q && MediaStore.AUTHORITY == uri.authority
    }
}
