package arrays

/** Sets every sample of the array to 0 (silence). */
fun ShortArray.fill() = fill(0.toShort())
