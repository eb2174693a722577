/*
 * Ignores the signal's value and always reloads from the first page.
 */
package app.shop.myvoucher

class ReloadVouchersLambda(val fragment: MyVoucherFragment) : (Boolean) -> Unit {

    override operator fun invoke(visible: Boolean) {
        fragment.loadVouchers(null)
    }
}
