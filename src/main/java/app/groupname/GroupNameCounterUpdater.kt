/*
 * Runs with the group name field's text: shows how many of 35 characters remain and tints the save
 * button by whether the field holds any non-blank text.
 */
package app.groupname

import app.action.getThemeResourceId
import androidx.core.content.ContextCompat
import id.co.velrotro.app.page.group.editor.GroupNameEditorActivity
import kotlin.jvm.internal.Lambda

class GroupNameCounterUpdater(val activity: GroupNameEditorActivity) : Lambda<Unit>(1), (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        // Example: a 10-character name shows 25.
        val remainingChars = 35 - text.length
        activity.binding.textViewCounter.setText(remainingChars.toString())

        // Reads the field itself and trims it, so a name of only spaces gets the grey tint.
        val isEmpty = activity.binding.editGroupName.getText().toString().trim().isEmpty()
        val buttonColor = activity.getThemeResourceId(if (isEmpty) id.co.velrotro.app.R.attr.disableGrey else id.co.velrotro.app.R.attr.grapefruit)
        activity.binding.buttonSave.setBackgroundTintList(ContextCompat.getColorStateList(activity, buttonColor))
    }
}
