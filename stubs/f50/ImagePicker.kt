package f50

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import java.io.File

/**
 * Stand-in for the shrunk image-picker library (EasyImage-like) that no registry serves: it opens
 * the gallery or the camera for a result and hands the picked image back as a file in the cache.
 * The camera returns its preview bitmap (no FileProvider is needed), saved as JPEG.
 */
object ImagePicker {
    // 7458 is also the code the settings screen picks a gallery image with.
    private const val REQ_GALLERY = 7458
    private const val REQ_CAMERA = 7459

    fun openGallery(activity: Activity, type: Int) {
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_GALLERY)
    }

    fun openCamera(activity: Activity, type: Int) {
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAMERA)
    }

    /** Results of other request codes are left alone. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, listener: PickResultListener) {
        if (requestCode != REQ_GALLERY && requestCode != REQ_CAMERA) return
        if (resultCode != Activity.RESULT_OK) return listener.onCanceled()
        val file = File.createTempFile("picked_", ".jpg", activity.cacheDir)
        val saved = try {
            if (requestCode == REQ_GALLERY) {
                val input = data?.data?.let { activity.contentResolver.openInputStream(it) }
                input?.use { source -> file.outputStream().use { source.copyTo(it) } } != null
            } else {
                val bitmap = data?.extras?.get("data") as? Bitmap
                bitmap?.let { b -> file.outputStream().use { b.compress(Bitmap.CompressFormat.JPEG, 90, it) } } == true
            }
        } catch (e: Exception) {
            false
        }
        if (saved) listener.onPicked(file) else listener.onPickFailed()
    }
}

/** Told what came of a pick. */
interface PickResultListener {
    fun onPicked(file: File)
    fun onPickFailed() {}
    fun onCanceled() {}
}
