package app.shop.myvoucher

import android.app.Activity
import android.content.Intent
import app.points.MyVoucher
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity

/** Opens a voucher's detail screen; the result (request code 1001) comes back to [activity]. */
class VoucherDetailLauncher(private val activity: Activity) : (MyVoucher) -> Unit {
    override fun invoke(item: MyVoucher) {
        activity.startActivityForResult(
            Intent(activity, MyVoucherDetailActivity::class.java).putExtra("key_my_voucher", item), 1001
        )
    }
}
