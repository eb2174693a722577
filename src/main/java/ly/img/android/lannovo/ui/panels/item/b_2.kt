package ly.img.android.lannovo.ui.panels.item

/** The name under which the video composer names [ThumbnailItem]. */
typealias b_2 = ThumbnailItem
