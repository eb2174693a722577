package ly.img.android.lannovo.ui.panels.item

/** The shrunk name under which the panels name the picker entry of the colour lists. */
typealias g_2 = ColorPickerItem
