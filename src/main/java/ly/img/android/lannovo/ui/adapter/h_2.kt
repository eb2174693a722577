package ly.img.android.lannovo.ui.adapter

/** The shrunk name under which the sprite duration tool names its [OptionAdapter]. */
typealias h_2 = OptionAdapter
