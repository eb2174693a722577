/*
 * Runs one of two jobs chosen by kind. Kind 0 treats a as the view model and b as the uploaded
 * avatar URL, which goes into nameLiveData. Any other kind moves file b to file a.
 */
package app.profile2

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import java.io.File
import app.log.Logger2
import functions.Task

class FileTaskRunnable(
    a: Any?,
    kind: Int,
    b: Any?,
) : Task {
    val kind = kind
    val target = a
    val payload = b

    private fun runAvatarUpdate() {
        // Both casts throw ClassCastException if the arguments do not match the kind.
        val vm = target as SettingProfileViewModel
        val url = payload as String
        Logger2.info("avatar uploaded")
        vm.nameLiveData.i(url)
    }

    private fun runVoiceUpdate() {
        val expected = target as File
        val temp = payload as File
        val parent = expected.parentFile
        if (!parent.exists()) {
            // The destination's parent directories are created first, since renameTo fails if they
            // are missing.
            parent.mkdirs()
        }

        // renameTo reports failure by returning false instead of throwing, so failure is raised
        // here.
        if (!temp.renameTo(expected)) {
            throw Exception("move audio file failed")
        }
    }

    override fun run() {
        when (kind) {
            0 -> runAvatarUpdate()
            else -> runVoiceUpdate()
        }
    }
}
