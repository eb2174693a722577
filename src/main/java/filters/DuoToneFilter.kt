package filters

import ly.img.android.lannovo.backend.filter.FilterAsset

/** A filter that tones the image in two colours (ARGB): dark parts [firstColor], light parts [secondColor]. */
open class DuoToneFilter(id: String, val firstColor: Int, val secondColor: Int) : FilterAsset.IntensityFilter(id) {
    companion object {
        /** The duotone filters that the filter tool lists (EditorAssets), each from a dark to a light tone of its name. */
        fun defaults() = listOf(
            DuoToneFilter("imgly_duotone_desert", 0xFF4E342E.toInt(), 0xFFE8C99B.toInt()),
            DuoToneFilter("imgly_duotone_peach", 0xFF5D2E46.toInt(), 0xFFFFC9A8.toInt()),
            DuoToneFilter("imgly_duotone_clash", 0xFF1B3B6F.toInt(), 0xFFF25C54.toInt()),
            DuoToneFilter("imgly_duotone_plum", 0xFF3B1F3F.toInt(), 0xFFD9A7C7.toInt()),
            DuoToneFilter("imgly_duotone_breezy", 0xFF2E5E4E.toInt(), 0xFFCDEFEF.toInt()),
            DuoToneFilter("imgly_duotone_deepblue", 0xFF0B1D51.toInt(), 0xFF7FB2F0.toInt()),
            DuoToneFilter("imgly_duotone_frog", 0xFF1E4D2B.toInt(), 0xFFB8E07A.toInt()),
            DuoToneFilter("imgly_duotone_sunset", 0xFF5B1A4A.toInt(), 0xFFFFB347.toInt())
        )
    }
}
