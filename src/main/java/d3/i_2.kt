package d3

import android.view.View
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat

/** Shrunk name of androidx.core's PopupWindowCompat: [a_2.a] shows a popup by its anchor. */
object i_2 {
    object a_2 {
        @JvmStatic
        fun a(popup: PopupWindow, anchor: View, xOffset: Int, yOffset: Int, gravity: Int) =
            PopupWindowCompat.showAsDropDown(popup, anchor, xOffset, yOffset, gravity)
    }
}
