/*
 * A RecyclerView that reports zero top fading-edge strength, so no fade is drawn at its top.
 */
package id.co.velrotro.app.page.sticker.packdetail

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class StickerDetailRecyclerView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    public override fun getTopFadingEdgeStrength(): Float = 0f
}
