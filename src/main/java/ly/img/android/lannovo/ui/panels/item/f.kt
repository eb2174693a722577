package ly.img.android.lannovo.ui.panels.item

/** The shrunk name under which the panels name the colour entries of the colour lists. */
typealias f = ColorOption2
