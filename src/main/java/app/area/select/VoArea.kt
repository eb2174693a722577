/*
 * Holds one area row's state; isSelected is changed in place by row clicks and by deselectOthers.
 */
package app.area.select

import app.voucher.model.VoucherSummary
import disposable.DisposableBag

data class VoArea(
    val model: VoucherSummary,
    val position: Int,
    val onClick: (VoArea) -> Unit,
    val disposable: DisposableBag,
    var isSelected: Boolean = false,
)
