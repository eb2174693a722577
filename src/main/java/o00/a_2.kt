package o00

import ly.img.android.Product

/** The settings list of the photo editor. */
class a_2 : f10.g_2(Product.LANNOVO)
