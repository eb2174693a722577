package ly.img.android.lannovo.ui.panels.item

import ly.img.android.lannovo.ui.viewholder.CropMaskViewHolder

/** A crop list entry shown as a crop mask with its name ([CropMaskViewHolder]). */
abstract class CropMaskItem(id: String) : IdItem(id) {

    override fun getViewHolderClass(): Class<CropMaskViewHolder> = CropMaskViewHolder::class.java
}
