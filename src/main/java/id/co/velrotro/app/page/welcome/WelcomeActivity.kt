/*
 * Shows a welcome page that greets the current user by nickname and offers an ad button and a
 * close button, both leading to MainActivity. WelcomeViewModel supplies the ad content, a
 * default-content signal and the nickname as observable values. Each observer in onCreate binds a
 * click handler to the same ad button. A page-view event is tracked in onStart and a CTA event on
 * ad button clicks.
 */
package id.co.velrotro.app.page.welcome

import app.analytics.AnalyticsProvider as Analytics
import android.os.Bundle
import app.base.BaseActivity
import id.co.velrotro.app.R
import id.co.velrotro.app.databinding.ActivityWelcomeBinding
import id.co.velrotro.app.page.main.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.action.openAd
import app.action.addToViewModelComposite
import app.action.throttleClicksInActivityDefault
import viewmodel.WelcomeViewModel

class WelcomeActivity : BaseActivity() {

    private val viewModel: WelcomeViewModel by viewModel()
    private val binding: ActivityWelcomeBinding by lazy { ActivityWelcomeBinding.inflate(layoutInflater) }
    private val analytics28: Analytics by inject()

    public override fun getMainViewModel() = mainViewModel

    /**
     * JvmName renames this getter so it does not clash on the JVM with getMainViewModel, which
     * would otherwise have the same name and signature.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: WelcomeViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        viewModel.run {
            // Starts loading the ad content; adsContent below receives its result.
            fetchAdsContent().addToViewModelComposite(this)

            adsContent.observe(this@WelcomeActivity) { ad ->
                ad.values.title?.let { binding.buttonAds.text = it }
                // On click the event is tracked, MainActivity is started clearing the stack above
                // it, and only then is the ad opened.
                binding.buttonAds.throttleClicksInActivityDefault(this@WelcomeActivity) {
                    analytics28.trackerComposite.track("Signup_Guide_clickCTA")
                    MainActivity.IntentFactory.startClearTop(this@WelcomeActivity)

                    this@WelcomeActivity.openAd(ad)
                }
            }

            // When default content arrives instead of an ad, the button only tracks and goes to
            // MainActivity, with no ad opened.
            defaultContentID.observe(this@WelcomeActivity) {
                binding.buttonAds.throttleClicksInActivityDefault(this@WelcomeActivity) {
                    analytics28.trackerComposite.track("Signup_Guide_clickCTA")
                    MainActivity.IntentFactory.startClearTop(this@WelcomeActivity)
                }
            }

            binding.buttonClosed.throttleClicksInActivityDefault(this@WelcomeActivity) {
                MainActivity.IntentFactory.startClearTop(this@WelcomeActivity)
            }

            // The nickname is read once, synchronously, and reaches the title through the observer
            // below as the argument of String_Welcome.
            keyUserName.value = userInfoUseCase.getCurrentUser().nickname
            keyUserName.observe(this@WelcomeActivity) {
                binding.textTitle.text = getString(R.string.String_Welcome, it)
            }

        }
    }

    /**
     * Runs on every start, so returning to this page counts as another page view.
     */
    override fun onStart() {
        super.onStart()
        analytics28.trackerComposite.track("Signup_Guide_PageView")
    }

    companion object {
        /** The first page of the welcome screen. */
        const val DEFAULT_INDEX = 0
    }
}
