package styleable

import id.co.velrotro.app.R

/** Attribute sets read with obtainStyledAttributes, in the index order their readers use. */
object Styleables {
    /** Max (0), min (1), background colour (2), progress colour (3) and thumb drawable (4). */
    @JvmField
    val seekSlider = intArrayOf(
        R.attr.imgly_seekSlider0Max,
        R.attr.imgly_seekSlider1Min,
        R.attr.imgly_seekSlider2BackgroundColor,
        R.attr.imgly_seekSlider3ProgressColor,
        R.attr.imgly_seekSlider4Thumb
    )

    /** Fill colour (0) and stroke colour (1) of the crop aspect and crop mask previews. */
    @JvmField
    val cropColors = intArrayOf(R.attr.imgly_cropColor0Fill, R.attr.imgly_cropColor1Stroke)
}
