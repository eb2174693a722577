package f20

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.items.PermissionRequester
import app.lannovo.editor.EditorArgs
import app.lannovo.editor.EditorBuilder
import app.state.events.SettingsList

/** The editor SDK's start of an editor activity: [a] hands it its settings list, [b] starts it for a result. */
open class s_2(activity: BaseActivity, activityClass: Class<*>) : EditorBuilder(activity, activityClass) {

    /** The activity that starts the editor and gets its result. */
    class d_2(val activity: Activity)

    fun a(settingsList: SettingsList): s_2 {
        setSettingsList(settingsList)
        return this
    }

    /** Starts the editor once each of [permissions] is granted, asking for those that are not yet. */
    @JvmOverloads
    fun b(caller: d_2, requestCode: Int, permissions: Array<String> = arrayOf()) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(caller.activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            startActivityForResult(caller.activity, requestCode)
            return
        }
        PermissionRequester.requestPermissions(EditorArgs.ActivityHost(caller.activity), missing.toTypedArray(), object : PermissionRequester.ResultCallback {
            override fun onGranted() = startActivityForResult(caller.activity, requestCode)

            // a refused permission leaves the editor closed
            override fun onDenied() = Unit
        })
    }
}
