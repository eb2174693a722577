/*
 * Hosts a ScanFragment in scanner mode and waits for NameViewModel.name to emit. Each emission is
 * returned to the caller as the key_sid9 extra with RESULT_OK, and the activity then finishes.
 */
package id.co.velrotro.app.page.sid9

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.base.BaseActivity
import app.base.BaseViewModel
import id.co.velrotro.app.R
import scan.ScanFragment
import sid9.NameViewModel
import ao.ViewModelResolver

class OneTimeSid9Activity : BaseActivity() {

    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolve(this, NameViewModel::class, null)
    }
    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: BaseViewModel get() = viewModel

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_time_sid9)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.fragmentContainerView, ScanFragment.newInstance(ScanFragment.Sid9Mode.SCANNER))
            }
        }

        // Returns the scanned SID9 to the caller and closes the screen.
        viewModel
                .name
                .observe(this) {
                    // Inside apply, this is the new Intent, so setResult receives the Intent that
                    // carries the scanned value.
                    Intent().apply {
                        putExtra("key_sid9", it)
                        setResult(Activity.RESULT_OK, this)
                        finish()
                    }
                }
    }
}
