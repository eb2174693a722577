package certificate

/** A failed category load goes to the view model's own error handling. */
class CategoryErrorHandler(private val viewModel: CertificateCategoryViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
