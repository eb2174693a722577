package ly.img.android.lannovo.backend.model.constant

/** The drawable state a decoder draws its source in (the shrunk name of [ViewStateSet]). */
typealias a_2 = ViewStateSet
