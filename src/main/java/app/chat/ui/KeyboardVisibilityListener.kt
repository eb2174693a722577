/*
 * Moves the caption editor's caption box with the soft keyboard, and hands the typed caption to
 * the view model whenever the reported height is zero or less.
 */
package app.chat.ui

import app.scan.KeyboardHeightPopup
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.EditCaptionActivity

class KeyboardVisibilityListener(private val activity: EditCaptionActivity) : KeyboardHeightPopup.KeyboardHeightListener {

    override fun onKeyboardHeightChanged(keyboardHeight: Int) {
        activity.isReady = keyboardHeight > 0
        // For a 900 px keyboard, a 200 px thumbnail list and a 16 px margin: -900 + 200 + 16 =
        // -684 px. The box rises by the keyboard height less the list height and margin.
        activity.binding.captionContainer.translationY = if (activity.isReady) {
            -keyboardHeight.toFloat() +
                activity.binding.thumbnailList.height +
                activity.resources.getDimensionPixelSize(R.dimen.edit_caption_thumbnail_list_margin_bottom)
        } else {
            0f
        }

        if (!activity.isReady) {
            activity.mainViewModel.apply {
                updateCaption(activity.binding.captionEditText.text.toString())
            }
        }
    }
}
