package ly.img.android.lannovo.ui.panels.item

/** Shrunk name of the text tool's [FontItem]. */
typealias m_2 = FontItem
