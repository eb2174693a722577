// Stand-in for the photo-editor SDK's ly.img.android.TheApp (not served by any registry): the
// application's resources, as IMGLY holds them.
package ly.img.android

import android.content.res.Resources

object TheApp {
    @JvmStatic
    fun getResources(): Resources = IMGLY.getAppResource()
}
