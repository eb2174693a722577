package ly.img.android.lannovo.ui.panels.item

/** The shrunk name under which the settings and the launchers build main menu tools. */
typealias f0_2 = MenuItem2
