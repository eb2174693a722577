package app.lannovo.editor

import android.content.Intent

/**
 * Starts [intent] from the editor [activity] for a result, which [callback] gets once the picked
 * activity returns ([EditorActivityBase.startActivityForResult]).
 */
class p_2(
    private val activity: EditorActivityBase,
    private val callback: EditorActivityBase.ActivityResultCallback,
    private val intent: Intent
) : Runnable {
    override fun run() = activity.startActivityForResult(intent, callback)
}
