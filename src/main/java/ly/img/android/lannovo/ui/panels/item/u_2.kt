package ly.img.android.lannovo.ui.panels.item

/** The shrunk name under which the text design panel names its toggle quick option. */
typealias u_2 = ToggleQuickOption
