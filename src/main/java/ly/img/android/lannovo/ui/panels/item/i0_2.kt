package ly.img.android.lannovo.ui.panels.item

/** The name under which the video library names [VideoClipItem]. */
typealias i0_2 = VideoClipItem
