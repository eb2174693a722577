package ly.img.android.lannovo.ui.panels.item

/** The name under which the crop list's view holder names [ToggleAspectItem]. */
typealias b0_2 = ToggleAspectItem
