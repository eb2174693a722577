package picker

import java.io.File

/** Outcome of a photo pick started through [ToastUtils]. */
interface PickResultCallback {
    fun onCancel()
    fun onPicked(photoFile: File)
    fun onFailed()
}
