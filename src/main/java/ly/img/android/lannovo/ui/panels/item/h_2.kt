package ly.img.android.lannovo.ui.panels.item

/** The name under which the crop list's view holder names [IdItem]. */
typealias h_2 = IdItem
