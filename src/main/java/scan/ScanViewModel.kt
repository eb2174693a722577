package scan

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ContactInfoUseCase
import app.chat2.InvoiceDetailUseCase

class ScanViewModel(
        val invoiceUseCase: InvoiceDetailUseCase,
        val contactInfoUseCase: ContactInfoUseCase
): BaseViewModel() {

    val isLoading = MutableLiveData(false)
    /**
     * Starts as Idle. The scan animation begins only when startScanAnimation is called.
     */
    val scanState = MutableLiveData<ScanState>(ScanState.Idle)

    /** Whether the torch is lit; the flash buttons flip it while the camera runs. */
    val torchEnabled = MutableLiveData(false)

    /** Scanning starts again once a dialog that paused it is dismissed. */
    fun resume() = startScanAnimation()

    fun startScanAnimation() {
        // Uses setValue, so it must be called on the main thread.
        scanState.value = ScanState.ScanAnimating
    }
}
