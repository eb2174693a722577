package ly.img.android.lannovo.utils

import android.content.res.Resources
import ly.img.android.IMGLY

/** The full name of the app resource [resourceId] ("package:type/entry"), or its id when it has none. */
fun getResourceName(resourceId: Int): String = try {
    IMGLY.getAppResource().getResourceName(resourceId)
} catch (e: Resources.NotFoundException) {
    "#$resourceId"
}
