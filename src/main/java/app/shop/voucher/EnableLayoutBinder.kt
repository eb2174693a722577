/*
 * Uses one boolean to set the action button's enabled state and passes its inverse to
 * setVisibleOrGone on the info layout.
 */
package app.shop.voucher

import app.action.setVisibleOrGone
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import kotlin.jvm.internal.Lambda

class EnableLayoutBinder(private val activity: ShopDetailActivity) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(topic: Boolean) {
        activity.binding.actionButton.setEnabled(topic)
        activity.binding.infoLayout.setVisibleOrGone(!topic)
    }
}
