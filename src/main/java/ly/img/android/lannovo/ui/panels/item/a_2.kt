package ly.img.android.lannovo.ui.panels.item

/** The name under which the video library names [PanelItem]. */
typealias a_2 = PanelItem
