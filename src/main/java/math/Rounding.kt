package math

/** [value] rounded to the nearest whole number (halves up). */
fun roundFloatToInt(value: Float): Int = Math.round(value)
