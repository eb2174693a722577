package ly.img.android.lannovo.ui.panels.item

/** The name under which the crop mask view holder names [CropMaskItem]. */
typealias i_2 = CropMaskItem
