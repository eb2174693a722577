package ly.img.android.lannovo.backend.decoder

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

/** Helpers of the editor's media decoders. */
object Decoder {
    /** The android.resource uri of the resource [resourceId]. */
    @JvmStatic
    fun resourceToUri(resources: Resources, resourceId: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(resourceId))
        .appendPath(resources.getResourceTypeName(resourceId))
        .appendPath(resources.getResourceEntryName(resourceId))
        .build()
}
