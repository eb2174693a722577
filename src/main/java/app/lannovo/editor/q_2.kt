package app.lannovo.editor

import android.content.Intent

/** The editor's activity result callback under its shrunk names. */
object q_2 {
    /** Gets the result [intent] (null when none came back) and its result code. */
    fun interface c_2 : EditorActivityBase.ActivityResultCallback {
        fun a(intent: Intent?, resultCode: Int)

        override fun deliverResult(intent: Intent?, resultCode: Int) = a(intent, resultCode)
    }
}
