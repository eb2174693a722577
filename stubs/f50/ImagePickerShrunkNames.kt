// The image-picker stand-in (ImagePicker.kt) under the shrunk names that the group member screen
// calls: b handles a result, f opens the gallery (type 1000), e the camera (type 2000).
package f50

import android.app.Activity
import android.content.Intent
import java.io.File

object b_2 {
    @JvmStatic
    fun b(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, listener: PickResultListener) =
        ImagePicker.handleActivityResult(requestCode, resultCode, data, activity, listener)

    @JvmStatic
    fun e(activity: Activity, type: Int) = ImagePicker.openCamera(activity, type)

    @JvmStatic
    fun f(activity: Activity, type: Int) = ImagePicker.openGallery(activity, type)
}

/** What came of a pick, under the shrunk names: d the picked file, b cancelled, c failed. */
abstract class a_2 : PickResultListener {
    abstract fun d(file: File)
    open fun b() {}
    open fun c() {}

    override fun onPicked(file: File) = d(file)
    override fun onCanceled() = b()
    override fun onPickFailed() = c()
}
