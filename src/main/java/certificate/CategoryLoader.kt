package certificate

import app.model.CertificateCategory

/** Hands the loaded certificate categories to the view model's list. */
class CategoryLoader(private val viewModel: CertificateCategoryViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        viewModel.categories.value = value as List<CertificateCategory>
    }
}
