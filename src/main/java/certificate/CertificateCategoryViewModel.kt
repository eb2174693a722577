package certificate

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.CertificateUseCase
import app.model.CertificateCategory

/** State of the certificate category screens: the categories they list. */
class CertificateCategoryViewModel(val certificateUseCase: CertificateUseCase) : BaseViewModel() {
    val categories = MutableLiveData<List<CertificateCategory>>()

    /** The screen loads the categories through repository.api: the certificate use case. */
    val repository get() = certificateUseCase
}
