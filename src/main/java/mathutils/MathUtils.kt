package mathutils

/** [value] rounded to the nearest whole number (halves round up). */
fun roundFloatToInt(value: Float): Int = Math.round(value)
