/*
 * Passes a new ShowStoragePermissionDialog for the same activity to ThreadUtils.e and does nothing
 * else.
 */
package app.lannovo.editor

import ly.img.android.lannovo.ui.activity.EditorActivity
import ly.img.android.lannovo.utils.ThreadUtils

class PostPermissionCheckAction(val activity: EditorActivity) : () -> Unit {
  override fun invoke() {
    ThreadUtils.e(ShowStoragePermissionDialog(activity))
  }
}
