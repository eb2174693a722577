package app.shop.voucher

import android.content.DialogInterface
import android.view.KeyEvent

/** Back on a sheet that is not cancelable closes its dialog; other keys go on as usual. */
class DialogKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        dialog.dismiss()
        return true
    }
}
