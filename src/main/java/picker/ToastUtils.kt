/*
 * The kind of each pending request is kept in private SharedPreferences under the request code's
 * string, so it outlives a recreated activity. Both paths end in the same cache file,
 * pick_<code>.jpg.
 */
package picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * Takes a photo with the camera app or picks one from the gallery, and hands the result back as a
 * file in the cache. Each started request is remembered by its request code, so results of other
 * requests pass through untouched.
 */
object ToastUtils {
    private const val PREFS = "photo_picker"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Reusing a request code overwrites that code's earlier file. mkdirs creates the picker folder
     * on first use.
     */
    private fun pickFile(context: Context, requestCode: Int) =
        File(File(context.cacheDir, "picker").apply { mkdirs() }, "pick_$requestCode.jpg")

    fun openCamera(activity: Activity, requestCode: Int) {
        val file = pickFile(activity, requestCode)
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // The kind is stored before the launch, so it is present when the result arrives.
        prefs(activity).edit().putString(requestCode.toString(), "camera").apply()
        activity.startActivityForResult(intent, requestCode)
    }

    fun openGallery(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        prefs(activity).edit().putString(requestCode.toString(), "gallery").apply()
        activity.startActivityForResult(intent, requestCode)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callback: PickResultCallback) {
        // A code with no stored kind belongs to some other request, so the method returns without
        // calling the callback.
        val kind = prefs(activity).getString(requestCode.toString(), null) ?: return
        // Removing the entry first means a repeated result for the same code is ignored.
        prefs(activity).edit().remove(requestCode.toString()).apply()
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel()
            return
        }
        try {
            val file = pickFile(activity, requestCode)
            if (kind == "gallery") {
                // A camera result needs no copy, because the camera wrote into the file through
                // the uri. A gallery result without a uri fails.
                val uri = data?.data ?: return callback.onFailed()
                activity.contentResolver.openInputStream(uri)!!.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
            }
            // An empty file counts as a failure, for example a result of OK when nothing was
            // written: length 0 leads to onFailed.
            if (file.length() > 0) callback.onPicked(file) else callback.onFailed()
        } catch (e: Exception) {
            // Any exception from the copy, including a null stream, is reported as onFailed.
            callback.onFailed()
        }
    }
}
