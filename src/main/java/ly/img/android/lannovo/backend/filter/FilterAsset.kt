package ly.img.android.lannovo.backend.filter

import assets.AspectBase

/** A filter of the photo editor, known by its id; [s] is "no filter". */
open class FilterAsset(id: String) : AspectBase(id) {

    /** A filter whose strength the user sets with a slider. */
    open class IntensityFilter(id: String) : FilterAsset(id)

    companion object {
        /** No filter: the image as it is. */
        @JvmField
        val s = FilterAsset("imgly_filter_none")
    }
}
