/*
 * Records this stage view's on-screen rectangle in the editor's show state after every size
 * change, then dispatches a size-change event followed by a preview-dirty event.
 */
package ly.img.android.lannovo.backend.views

import android.content.Context
import android.util.AttributeSet

import app.lannovo.view.StageView

class EditorPreview(context: Context, attrs: AttributeSet?) :
        StageView(context, attrs, 0) {

    public override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        val loc = IntArray(2)
        getLocationOnScreen(loc)
        val showState = showState

        val bounds = showState.M

        val left = loc[0]
        val top = loc[1]
        // getLocationOnScreen gives x then y, so the bounds are in screen coordinates rather than
        // relative to the parent.
        bounds.set(left, top, (left + w), top + h)

        showState.dispatchEvent("EditorShowState.CHANGE_SIZE", false)
        this.showState.dispatchEvent("EditorShowState.PREVIEW_DIRTY", false)
    }
}
