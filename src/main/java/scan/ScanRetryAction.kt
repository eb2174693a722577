package scan

class ScanRetryAction(private val fragment: ScanFragment):(String)->Unit{
    // Leaves the scanning state once a code has been read.
    override fun invoke(result: String) {
        val liveData = fragment.viewModel.scanState
        // Changes the state only from ScanAnimating, so a state set by other code is not
        // overwritten. Uses setValue, so it must run on the main thread.
        if (liveData.value == ScanState.ScanAnimating){
            liveData.value = ScanState.Idle
        }
    }
}
