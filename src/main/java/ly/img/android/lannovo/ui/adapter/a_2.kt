package ly.img.android.lannovo.ui.adapter

/** The shrunk name under which the panels name [AdapterItem]. */
typealias a_2 = AdapterItem
