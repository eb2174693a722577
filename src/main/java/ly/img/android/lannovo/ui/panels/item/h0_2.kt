package ly.img.android.lannovo.ui.panels.item

/** The name under which the video library names [VideoClipCategoryItem]. */
typealias h0_2 = VideoClipCategoryItem
