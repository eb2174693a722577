package app.format

/** A count as the feed shows it: 999 as is, 1234 as "1.2K", 2500000 as "2.5M". */
fun formatCount(count: Int): String {
    fun short(value: Double, unit: String) = String.format(java.util.Locale.US, "%.1f", value).removeSuffix(".0") + unit
    return when {
        count >= 999_950 -> short(count / 1_000_000.0, "M")
        count >= 1_000 -> short(count / 1_000.0, "K")
        else -> count.toString()
    }
}
