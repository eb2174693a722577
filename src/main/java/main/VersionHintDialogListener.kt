package main

import hint.HintDialog
import id.co.velrotro.app.page.main.MainActivity
import oz.o_2

class VersionHintDialogListener(
    private val activity: MainActivity
) : (Set<String>) -> Unit {

    override fun invoke(versions: Set<String>) {
        // The hint is shown only if none of the already seen versions matches
        val shouldShow = !versions.any { o_2.l1(it, "2.26", false) }
        // Both arguments of this second check are fixed literals, so it gives the same result on
        // every call.
        if (shouldShow && o_2.l1("2.57.0", "2.26", false)) {
            val hint = HintDialog()
            // Callbacks are attached through activity.contentLoader, so it is assigned first.
            activity.contentLoader = hint
            hint.onSelectFirstTab = SelectFirstTabAction(activity)
            activity.contentLoader?.onRefresh = HintRefreshAction(activity)
            // "Hint" is the tag the dialog is shown under.
            activity.contentLoader?.u(activity.supportFragmentManager, "Hint")
        }
    }
}
