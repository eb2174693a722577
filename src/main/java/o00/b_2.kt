package o00

import ly.img.android.Product

/** The settings list of the video editor. */
class b_2 : f10.g_2(Product.VESDK)
