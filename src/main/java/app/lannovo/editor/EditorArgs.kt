package app.lannovo.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.state.events.SettingsList

/**
 * The intent that starts an editor activity, with the settings list it is started with (under
 * [IntentKey.SETTINGS_LIST], in a bundle as "BUNDLE").
 */
open class EditorArgs(open val intent: Intent) {

    constructor(context: Context, activityClass: Class<*>?) :
        this(Intent().also { if (activityClass != null) it.setClass(context, activityClass) })

    enum class IntentKey { SETTINGS_LIST }

    /** The arguments an editor activity was started with. */
    class IntentArgs(intent: Intent) : EditorArgs(intent)

    /** The activity that asks for permissions on the editor's behalf. */
    class ActivityHost(val activity: Activity?)

    fun setSettingsList(settingsList: SettingsList): EditorArgs {
        intent.putExtra(IntentKey.SETTINGS_LIST.name, Bundle().apply { putParcelable("BUNDLE", settingsList) })
        return this
    }

    fun startActivityForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
