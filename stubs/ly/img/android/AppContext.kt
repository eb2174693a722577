// Stand-in for the photo-editor SDK's ly.img.android.AppContext (not served by any registry):
// the application context and its resources, as IMGLY holds them.
package ly.img.android

import android.content.Context
import android.content.res.Resources

object AppContext {
    val resources: Resources get() = IMGLY.getAppResource()

    @JvmStatic
    fun getAppContext(): Context = IMGLY.getAppContext()

    @JvmStatic
    fun getAppResources(): Resources = IMGLY.getAppResource()
}
