package certificate

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.model.CertificateCategory

/** State of the certificate category screens: the categories they list. */
class CertificateCategoryViewModel : BaseViewModel() {
    val categories = MutableLiveData<List<CertificateCategory>>()
}
