// Stand-in for the photo-editor SDK's ly.img.android.IMGLY (not served by any registry): the
// application context and resources that the editor reads, taken from the running application.
package ly.img.android

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources

object IMGLY {
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    /** Sets the application context explicitly (the app does this at start when it wants to). */
    @JvmStatic
    fun initSDK(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getAppContext(): Context =
        context ?: (android.app.ActivityThread.currentApplication() as Context?)?.also { context = it }
            ?: throw IllegalStateException("IMGLY: no application context")

    @JvmStatic
    fun getAppResource(): Resources = getAppContext().resources
}
