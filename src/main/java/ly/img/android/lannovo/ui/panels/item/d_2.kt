package ly.img.android.lannovo.ui.panels.item

/** The shrunk name under which the panels name the brush tool's colour option. */
typealias d_2 = ColorOption
