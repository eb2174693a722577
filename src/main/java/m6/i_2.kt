package m6

/** Shrunk name of Glide's CenterCrop transformation. */
typealias i_2 = com.bumptech.glide.load.resource.bitmap.CenterCrop
