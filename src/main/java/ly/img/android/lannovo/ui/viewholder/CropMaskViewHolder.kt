/*
 * Binds one crop-mask option in an OptionAdapter list. It shows a label only for CropMaskItem
 * entries and always shows the circular CropMaskView. A click on contentHolder reports selection
 * first and then the item click to the adapter. setSelectedState mirrors the adapter's selection
 * onto contentHolder. createAsyncData produces a thumbnail bitmap whose size is scaled by
 * uiDensity.
 */
package ly.img.android.lannovo.ui.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import ly.img.android.lannovo.backend.model.config.CropAspectAsset

import id.co.velrotro.app.R

import kotlin.math.roundToInt

import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.panels.item.CropMaskItem
import ly.img.android.lannovo.ui.view.CropMaskView
import ly.img.android.lannovo.ui.panels.item.IdItem

@Keep
class CropMaskViewHolder @Keep constructor(v: View) :
        OptionAdapter.ViewHolder<IdItem, Bitmap>(v), View.OnClickListener {
    private var currentItemData: IdItem? = null

    val contentHolder: View

    private val textView: TextView?
    private val maskImage: CropMaskView?

    private val assetConfig: AssetConfig = stateHandler.getStateModel(AssetConfig::class.java)
    /**
     * Looked up once per holder from the AssetConfig state model, then reused for every bind of
     * this holder.
     */
    private val cropAspectAssets = assetConfig.D(CropAspectAsset::class.java)

    init {

        contentHolder = v.findViewById<View>(R.id.contentHolder).apply {
            // Only contentHolder receives clicks, so taps elsewhere in the row are not reported.
            setOnClickListener(this@CropMaskViewHolder)
        }
        textView = v.findViewById(R.id.label)

        maskImage = v.findViewById(R.id.aspectImage)

    }

    override fun onClick(v: View) {
        // Selection is dispatched before the item click, so listeners of the click can already see
        // the new selection.
        dispatchSelection()
        dispatchOnItemClick()
    }

    override fun setSelectedState(selected: Boolean) {
        contentHolder.setSelected(selected)
    }

    override fun bindData(data: IdItem) {
        currentItemData = data

        // Only CropMaskItem items supply a label. Other items set the text to null, which clears any label
        // left from an earlier bind of this holder.
        val namedItem = if (data is CropMaskItem) data else null
        textView?.text = namedItem?.d(cropAspectAssets)

        // The mask preview is shown for every item type. It does not depend on the bound data.
        maskImage?.visibility = View.VISIBLE
    }

    override fun createAsyncData(data: IdItem): Bitmap? {
        if (data == null) return null
        // The thumbnail edge is 64 scaled by uiDensity and rounded; for example, uiDensity 1.5
        // gives 96 px.
        return data.getThumbnailBitmap((64 * uiDensity).roundToInt())
    }


}
