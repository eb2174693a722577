/*
 * Two kinds of preview source, a remote URL or a local File; they are Serializable so lists can
 * travel in Intent extras.
 */
package id.co.velrotro.app.page.main.lifestyle.photo

import java.io.File
import java.io.Serializable

sealed class PreviewPhoto : Serializable {

    data class ImageUrl(val url: String) : PreviewPhoto()

    data class ImageFile(val file: File) : PreviewPhoto()
}
