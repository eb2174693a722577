/*
 * Shows a short toast with the copied-to-clipboard message, using the application context held by
 * RedeemViewModel; CopyCodeClickListener runs it when the clipboard write completes.
 */
package app.shop.myvoucher

import android.content.Context
import android.widget.Toast
import id.co.velrotro.app.R

class CopyToClipboardAction(private val viewModel: RedeemViewModel) : (() -> Unit) {
    override fun invoke() {
        val redeemViewModel = viewModel
        val context: Context = redeemViewModel.appContext
        val stringResource = redeemViewModel.appContext.getString(R.string.Toast_CopiedToClipboard)
        Toast.makeText(context, stringResource, Toast.LENGTH_SHORT).show()
    }
}
