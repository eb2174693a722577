/*
 * Decides from the set of seen hint versions whether to show the new-feature dialog. It then wires
 * the dialog's cancel and dismiss callbacks to main activity actions.
 */
package main

import app.newfeature.NewFeatureDialog
import id.co.velrotro.app.page.main.MainActivity

class VersionHintDialogListener(
    private val activity: MainActivity
) : (Set<String>) -> Unit {

    override fun invoke(versions: Set<String>) {
        // The hint is shown only if none of the already seen versions matches
        val shouldShow = !versions.any { it.startsWith("2.26") }
        if (shouldShow && "2.57.0".startsWith("2.26")) {
            // The dialog is stored on the activity as contentLoader. On cancel it selects tab
            // index one, on dismiss it refreshes the hint store, and it is shown under the tag
            // Hint.
            val hint = NewFeatureDialog()
            activity.contentLoader = hint
            hint.onCancelCallback = SelectFirstTabAction(activity)
            activity.contentLoader?.onDismissCallback = HintRefreshAction(activity)
            activity.contentLoader?.show(activity.supportFragmentManager, "Hint")
        }
    }
}
