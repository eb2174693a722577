package certificate

import android.app.Activity
import android.content.Intent
import app.model.CertificateCategory
import id.co.velrotro.app.R
import id.co.velrotro.app.page.certificates.OtherCertificateActivity
import id.co.velrotro.app.page.main.healthcard.HealthCardListActivity

/**
 * Opens a tapped certificate category: health card certificates in the health card list, any
 * other category in OtherCertificateActivity, titled with the category's name ("key_title").
 */
class CertificateCategoryClickListener(private val activity: Activity) : (CertificateCategory) -> Unit {
    override fun invoke(category: CertificateCategory) {
        val intent = if (category.name == activity.getString(R.string.Label_CertificateHealthCard)) {
            Intent(activity, HealthCardListActivity::class.java)
        } else {
            Intent(activity, OtherCertificateActivity::class.java).putExtra("key_title", category.name)
        }
        activity.startActivity(intent)
    }
}
