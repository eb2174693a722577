package certificate

import app.model.CertificateCategory

/** Shows each new category list in the adapter. */
class CategoryListUpdater(private val adapter: CertificateCategoryAdapter) : (List<CertificateCategory>) -> Unit {
    override fun invoke(categories: List<CertificateCategory>) {
        adapter.submitList(categories)
    }
}
