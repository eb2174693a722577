/*
 * Shows a toolbar screen titled from the launching intent's "key_title" extra, with the toolbar's
 * navigation click handled by a listener bound to this activity. Its view model comes from Koin's
 * viewModel delegate.
 */
package id.co.velrotro.app.page.certificates

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.base.BaseViewModel
import certificate.CertificateCategoryViewModel
import app.binding.ToolbarBinding
import id.co.velrotro.app.R
import app.listeners.SwitchClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherCertificateActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private lateinit var binding: ToolbarBinding

    /**
     * Read lazily on first use in onCreate; it is null when the extra is absent.
     */
    private val toolbarTitle: String? by lazy { intent.getStringExtra("key_title") }
    private val viewModel: CertificateCategoryViewModel by viewModel()

    override fun getMainViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_certificate)
        binding.setLifecycleOwner(this)
        binding.toolbar.setTitle(toolbarTitle)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(SwitchClickListener(4, this))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }
}
