/*
 * Dismisses the sheet's dialog, if one exists, on every observed value, whether true or false.
 */
package app.shop.myvoucher

class DismissDialogObserver(private val sheet: RedeemBottomSheet) : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        val redeemBottomSheet = sheet
        val dialog = redeemBottomSheet.dialog
        dialog?.dismiss()
    }
}
