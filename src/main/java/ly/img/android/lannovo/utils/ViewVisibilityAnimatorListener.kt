package ly.img.android.lannovo.utils

/** The animator listener that shows a panel's views while they fade in and hides them once faded out. */
typealias ViewVisibilityAnimatorListener = z_2
