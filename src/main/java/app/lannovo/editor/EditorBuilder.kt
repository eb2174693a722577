/*
 * Adds nothing to EditorArgs; both constructor arguments are passed straight through.
 */
package app.lannovo.editor

import app.base.BaseActivity

open class EditorBuilder(activity: BaseActivity, activityClass: Class<*>?) :
  EditorArgs(activity, activityClass)
