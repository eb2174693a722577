/*
 * Hosts a single fragment showing a URL passed through start. onCreate reads the url extra, asks
 * the WebPermissionViewModel's urlMatcher whether it matches, and shows a BrowserFragment for a
 * match or a WebViewFragment otherwise, each given its argument under key_param.
 */
package id.co.velrotro.app.page.web.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.alerts.BrowserFragment
import app.alerts.WebViewFragment
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.ActivityCustomWebBinding
import navigation.showFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.web.WebPermissionViewModel

class CustomWebActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun start(
            context: Context,
            url: String?
        ) {
            // The extra may be null here, but onCreate reads it with !!, so a null url fails when
            // the activity is created.
            val intent = Intent(context, CustomWebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    val binding: ActivityCustomWebBinding by lazy { ActivityCustomWebBinding.inflate(layoutInflater) }
    val viewModel: WebPermissionViewModel by viewModel()
    lateinit var url: String


    override fun getMainViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        url = intent.getStringExtra("url")!!

        // Only the first element of the match result picks the fragment; the WebViewFragment also
        // receives isUrlAllowed's answer for the same URL.
        val fragment: Fragment = if (viewModel.urlMatcher.match(url).first) {
            BrowserFragment().apply {

                arguments = Bundle().apply {
                    putParcelable("key_param",  BrowserFragment.UrlArgs(url))
                }
            }
        } else {
            WebViewFragment().apply {

                arguments = Bundle().apply {
                    putParcelable("key_param",  WebViewFragment.WebParams(url, this@CustomWebActivity.viewModel.isUrlAllowed(url)))
                }
            }
        }

        showFragment(supportFragmentManager, fragment)
    }
}
