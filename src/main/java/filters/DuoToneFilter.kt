package filters

import ly.img.android.lannovo.backend.filter.FilterAsset

/** A filter that tones the image in two colours (ARGB): dark parts [firstColor], light parts [secondColor]. */
open class DuoToneFilter(id: String, val firstColor: Int, val secondColor: Int) : FilterAsset.IntensityFilter(id)
