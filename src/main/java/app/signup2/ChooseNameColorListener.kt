/*
 * Swaps the name screen's underline drawable as the keyboard changes, using the grey circle shape
 * when it is hidden and the grape-fruit circle shape when it is shown.
 */
package app.signup2

import app.scan.KeyboardDismisser
import id.co.velrotro.app.R
import id.co.velrotro.app.page.choosename.ChooseNameActivity

class ChooseNameColorListener(val activity: ChooseNameActivity) :
    KeyboardDismisser.ColorChangeListener {
    override fun onKeyboardHidden() =
        activity.binding.viewUnderLine.setBackgroundResource(R.drawable.shape_circle_grey03)

    override fun onKeyboardShown() =
        activity.binding.viewUnderLine.setBackgroundResource(R.drawable.shape_circle_grape_fruit)
}
