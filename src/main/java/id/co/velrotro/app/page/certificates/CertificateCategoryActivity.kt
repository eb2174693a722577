/*
 * Shows certificate categories in a list whose adapter is fed by the view model's categories live
 * data and whose item clicks go to a listener bound to this activity. The categories are requested
 * from the view model's repository API in onCreate. Each result goes to a loader and each failure
 * to an error handler, both given the same view model.
 */
package id.co.velrotro.app.page.certificates

import app.action.addToViewModelComposite
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.base.BaseViewModel
import errors.ErrorConsumer
import app.lifestyle.detail.FunctionConsumer
import certificate.CategoryErrorHandler
import certificate.CategoryListUpdater
import certificate.CategoryLoader
import certificate.CertificateCategoryAdapter
import certificate.CertificateCategoryClickListener
import certificate.CertificateCategoryViewModel
import app.binding.AbstractListBinding
import id.co.velrotro.app.R
import app.mapper.CallbackAdapter
import org.koin.android.ext.android.inject

class CertificateCategoryActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }
    private lateinit var binding: AbstractListBinding
    private val viewModel: CertificateCategoryViewModel by inject()

    override fun getMainViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding inflates the layout, sets it as content and returns the binding; setting
        // the lifecycle owner lets bound live data update the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_certificate_category)
        binding.setLifecycleOwner(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            m(true)
            n()
        }
        val adapter = CertificateCategoryAdapter(CertificateCategoryClickListener(this))
        binding.recyclerView.setAdapter(adapter)
        // The observer is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        viewModel.categories.observe(this, CallbackAdapter(3, CategoryListUpdater(adapter)))
        // The view model is read once so the loader, the error handler and the composite all share
        // the same instance.
        val value = viewModel
        // Loads the categories on the main thread; the subscription lives as long as the view model
        addToViewModelComposite(
            value.repository.api.getCategories()
                .h(fv.a_2.a())
                .i(
                    FunctionConsumer(10, CategoryLoader(value)),
                    ErrorConsumer(6, CategoryErrorHandler(value))
                ),
            value
        )
    }
}
