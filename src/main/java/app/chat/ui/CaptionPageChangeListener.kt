/*
 * Keeps the edit-caption screen in step with a page change: it scrolls two lists to the position
 * and shows the caption of the result at that index.
 */
package app.chat.ui

import id.co.velrotro.app.page.chat.view.EditCaptionActivity

class CaptionPageChangeListener(private val activity: EditCaptionActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.binding.emptyView.smoothScrollToPosition(position)
        activity.binding.loadingView.smoothScrollToPosition(position)
        // getOrNull turns an out-of-range position or absent results into null, and setting null
        // text leaves the field empty.
        activity.binding.panelTwo.setText(
            activity.mainViewModel.results.value?.getOrNull(
                position
            )?.caption
        )
    }
}
