package ly.img.android.lannovo.ui.panels.item

/** The name under which the video library names [AddVideoClipItem]. */
typealias g0_2 = AddVideoClipItem
