/*
 * Returns a fixed id list for each category, and sealing makes the when exhaustive.
 */
package app.voucher.data

fun VoucherCategory.toPointIds(): List<Int> {
    return when (this) {
        VoucherCategory.Points -> listOf(0, 3)
        VoucherCategory.Cash -> listOf(1, 2)
    }
}
