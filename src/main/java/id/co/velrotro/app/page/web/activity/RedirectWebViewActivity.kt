/*
 * Routes an incoming link by login state: a logged-out user goes to RegisterPhoneActivity, a
 * logged-in user without a data URI goes to MainActivity, and one with a URI sees it in a
 * WebViewFragment inside this activity, along with the view model's isUrlAllowed result for it.
 */
package id.co.velrotro.app.page.web.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.alerts.WebViewFragment
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.ActivityCustomWebBinding
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import navigation.showFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.web.WebPermissionViewModel

class RedirectWebViewActivity : BaseActivity() {

    val binding: ActivityCustomWebBinding by lazy { ActivityCustomWebBinding.inflate(layoutInflater) }
    val viewModel: WebPermissionViewModel by viewModel()
    /**
     * Read lazily from the launching intent; null when the activity was started without a URI,
     * which sends a logged-in user to MainActivity.
     */
    val data : Uri? by lazy { intent.data }

    override fun getMainViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        if (!viewModel.isLoggedIn()) {
            // NEW_TASK with CLEAR_TASK starts the target as the root of a fresh task, dropping the
            // activities already in it; show_alert is sent as false.
            startActivity(Intent(this, RegisterPhoneActivity::class.java).apply {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("show_alert",false)
            })
        } else {
            if (data == null) {
                startActivity(Intent(this, MainActivity::class.java).apply {
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
            } else {
                // The URI is turned into a string once for display and again for the allow check,
                // so both see the same text.
                val fragment: Fragment =  WebViewFragment().apply {

                        arguments = Bundle().apply {
                            putParcelable("key_param",  WebViewFragment.WebParams(data.toString(), this@RedirectWebViewActivity.viewModel.isUrlAllowed(data.toString())))
                        }
                }

                showFragment(supportFragmentManager, fragment)
            }
        }
    }

}
