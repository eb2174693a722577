/*
 * Builds a nickname row's binding from an inflated view by finding its three child views by id;
 * the private constructor makes bind the only way to create one.
 */
package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import id.co.velrotro.app.R

/** Views of view_nickname: a name with the official-account marker and the online dot. */
class NicknameBinding private constructor(
    private val rootView: View,
    val textNickname: TextView,
    val imageOaMarker: ImageView,
    val imageOnlineIndicator: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each child is found once, here, by searching view and its descendants for the id.
         */
        @JvmStatic
        fun bind(view: View): NicknameBinding = NicknameBinding(
            view,
            view.findViewById(R.id.textNickname),
            view.findViewById(R.id.imageOaMarker),
            view.findViewById(R.id.imageOnlineIndicator),
        )
    }
}
