/*
 * Uses the connection state to open the detail screen for healthCardId when connected, or to show
 * the no-connection dialog when not.
 */
package app.healthcard

import android.content.Intent
import id.co.velrotro.app.page.main.healthcard.HealthCardDetailActivity
import id.co.velrotro.app.page.main.healthcard.HealthCardListActivity

 class HealthCardOpenDetailHandler(val activity: HealthCardListActivity, val healthCardId: Long) : Function1<Boolean, Unit> {

    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            val detailIntent = Intent(activity, HealthCardDetailActivity::class.java).apply {
                // The id travels as a Long extra, so the receiving side must read it with this
                // same key and type.
                putExtra("key_health_card_id", healthCardId)
            }
            activity.startActivity(detailIntent)
        } else {
            activity.showNoConnectDialog()
        }
    }

}
