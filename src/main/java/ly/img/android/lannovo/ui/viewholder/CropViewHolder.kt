/*
 * Binds one crop option in an OptionAdapter list. The row shows a label plus either a static
 * thumbnail icon or a CropAspectView drawn at the asset's ratio. bindData(data) chooses which of
 * these is visible. createAsyncData builds a bitmap only for items without a static thumbnail, and
 * bindData(data, bitmap) puts that bitmap into the icon view. A click on an already selected
 * ToggleAspectItem cycles its variant before the selection and click are dispatched.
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
import ly.img.android.lannovo.ui.panels.item.ToggleAspectItem
import ly.img.android.lannovo.ui.view.CropAspectView
import ly.img.android.lannovo.ui.widgets.ImageSourceView
import ly.img.android.lannovo.ui.panels.item.IdItem

@Keep
class CropViewHolder @Keep constructor(v: View) :
        OptionAdapter.ViewHolder<IdItem, Bitmap>(v), View.OnClickListener {
    private var currentItemData: IdItem? = null

    val contentHolder: View

    private val textView: TextView?
    private val iconView: ImageSourceView?
    private val aspectImage: CropAspectView?

    private val assetConfig: AssetConfig = stateHandler.getStateModel(AssetConfig::class.java)
    private val cropAspectAssets = assetConfig.D(CropAspectAsset::class.java)

    init {

        contentHolder = v.findViewById<View>(R.id.contentHolder).apply {
            setOnClickListener(this@CropViewHolder)
        }
        textView = v.findViewById(R.id.label)
        iconView = v.findViewById(R.id.icon)
        aspectImage = v.findViewById(R.id.aspectImage)
    }

    override fun onClick(v: View) {
        // The selected state is read before dispatchSelection, so a first click only selects the
        // item. A click on an already selected ToggleAspectItem advances d through b and wraps: with a size of
        // 3, index 2 becomes 0.
        currentItemData.let {
            if (contentHolder.isSelected && it is ToggleAspectItem) {

                it.d = (it.d + 1) % it.b.size
                // Reports the changed variant so the adapter can refresh the item.
                dispatchInvalidate()
            }
        }

        // Selection comes before the item click, matching the order used in CropMaskViewHolder.
        dispatchSelection()
        dispatchOnItemClick()
    }

    override fun setSelectedState(selected: Boolean) {
        contentHolder.setSelected(selected)
    }

    override fun createAsyncData(data: IdItem): Bitmap? {
        // Only items without a static thumbnail get a generated bitmap of 64 × uiDensity px. All
        // other items return null.
        if (!data.hasStaticThumbnail()) {
            return data.getThumbnailBitmap((64 * uiDensity).roundToInt())
        }
        return null
    }

    override fun bindData(data: IdItem) {
        currentItemData = data

        textView?.text = data.d(cropAspectAssets)

        // INVISIBLE rather than GONE keeps both views' space in the layout, so the row size does
        // not change between item types.
        if (data.hasStaticThumbnail()) {
            iconView?.apply {
                visibility = View.VISIBLE
                imageSource = data.getThumbnailSource()
            }
            aspectImage?.visibility = View.INVISIBLE
        } else {
            iconView?.visibility = View.INVISIBLE

            aspectImage?.let {
                // An item with no matching asset is drawn with CropAspectAsset.DEFAULT instead.
                val asset = data.b(cropAspectAssets) ?: CropAspectAsset.DEFAULT
                // A free crop has no fixed ratio to draw, so the aspect preview is hidden.
                if (asset.isFreeCrop()) {
                    it.visibility = View.INVISIBLE
                } else {
                    // Assigning aspect invalidates the CropAspectView, so the new ratio is drawn
                    // as the view becomes visible.
                    it.aspect = asset.aspectRatio().toFloat()
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun bindData(data: IdItem, bitmap: Bitmap) {
        // The bitmap from createAsyncData replaces whatever icon was set in bindData.
        iconView?.setImageBitmap(bitmap)
    }


}
