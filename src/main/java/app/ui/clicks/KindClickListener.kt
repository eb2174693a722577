package app.ui.clicks

import android.view.View
import app.signup2.AvatarChooserSheet

// Click listener shared by several screens; [kind] selects the target and its action.
class KindClickListener(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (target as AvatarChooserSheet).onCameraClick()
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }
}
