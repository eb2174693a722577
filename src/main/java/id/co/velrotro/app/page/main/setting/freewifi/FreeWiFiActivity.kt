/*
 * Runs the free WiFi connect screen. It inflates its views by hand into a RippleWebBinding, then
 * asks the view model's use case for a first result, and shows the terms views with the retry
 * views hidden. Tapping the connect or retry text runs connectToWifi: it shows a status line and a
 * ripple animation, then sends the use case result to the view model. View model LiveData feeds
 * back a URL to load in the WebView, a WiFi-not-found signal that switches to the failed state,
 * and an event kept in dataEvent.
 */
package id.co.velrotro.app.page.main.setting.freewifi

import views.ViewFinder
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import com.skyfishjy.library.RippleBackground
import app.binding.RippleWebBinding
import app.event.DataEvent
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.action.isVisible
import app.action.setHiddenOrInvisible
import app.action.show
import app.freewifi.FreeWiFiViewModel
import app.freewifi.FreeWiFiWebViewClient
import id.co.velrotro.app.R
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoFinally

class FreeWiFiActivity : BaseActivity() {
    /**
     * Resolved on first access, which is the first call to getMainViewModel.
     */
    val viewModelLazy: Lazy<FreeWiFiViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.resolve(this, FreeWiFiViewModel::class, null)
    }

    /**
     * Inflated on first access, which setContentView in onCreate triggers. id is set before each
     * lookup, so a null lookup leaves run with id naming that view. For example, a missing
     * textConnect throws "Missing required view with ID: " followed by that resource name.
     * layoutActionBar and textTitle are checked but not kept in the binding.
     */
    val bindingLazy: Lazy<RippleWebBinding> = lazy {
        val view = layoutInflater.inflate(R.layout.activity_free_wifi, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.imageBack
        run {
            val leftIcon = ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imageBack) ?: return@run
            id = R.id.imageConnectionStatus
            val rightIcon = ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imageConnectionStatus) ?: return@run
            id = R.id.imageFreeWiFIntroduction
            val centerIcon = ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.imageFreeWiFIntroduction) ?: return@run
            id = R.id.layoutActionBar
            ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.layoutActionBar) ?: return@run
            id = R.id.layoutConnectionRipple
            val rippleView = ViewFinder.findChildViewById<RippleBackground>(view, R.id.layoutConnectionRipple) ?: return@run
            id = R.id.textConnect
            val titleText = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textConnect) ?: return@run
            id = R.id.textConnectAgain
            val subtitleText = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textConnectAgain) ?: return@run
            id = R.id.textConnectFailedSubtitle
            val priceText = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textConnectFailedSubtitle) ?: return@run
            id = R.id.textConnectFailedTitle
            val dateText = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textConnectFailedTitle) ?: return@run
            id = R.id.textConnectionStatus
            val statusText = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textConnectionStatus) ?: return@run
            id = R.id.textTermsSubtitle
            val infoText = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textTermsSubtitle) ?: return@run
            id = R.id.textTermsTitle
            val noteText = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textTermsTitle) ?: return@run
            id = R.id.textTitle
            ViewFinder.findChildViewById<TextView>(view, R.id.textTitle) ?: return@run
            id = R.id.webView
            val webView = ViewFinder.findChildViewById<WebView>(view, R.id.webView) ?: return@run
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return@lazy RippleWebBinding(
                view as ConstraintLayout,
                leftIcon,
                rightIcon,
                centerIcon,
                rippleView,
                titleText,
                subtitleText,
                priceText,
                dateText,
                statusText,
                infoText,
                noteText,
                webView
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    var dataEvent: DataEvent? = null

    /** The delayed close after a connection (the web view client's RxJava 3 chain) and its bag. */
    var connectDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    val connectDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun onDestroy() {
        // Disposing before super ends the subscriptions held in this bag, so they cannot run
        // against a destroyed activity.
        connectDisposables.dispose()
        super.onDestroy()
    }

    /** The connect-failed state, which the web view client and the WiFi check show. */
    fun setNotConnectedStatus() = showConnectionFailed()

    override fun getThemeMode(): Int {
        return 22000
    }

    override fun getMainViewModel(): FreeWiFiViewModel {
        return viewModelLazy.value
    }

    val binding: RippleWebBinding get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.rootLayout)

        val viewModel = getMainViewModel()
        // The value's callbacks run on the scheduler from fv.a_2.a(). onBssidLoaded runs on
        // subscribe, checkAvailability runs after success, error or dispose, the value goes to
        // onLoading and errors go to showError.
        val bssid = viewModel.freeWiFiUseCase.isPortalReachable().observeOn(fv.a_2.a())
        val loaded = SingleDoOnSubscribe(bssid) { viewModel.onBssidLoaded(it) }
        SingleDoFinally(loaded) { viewModel.checkAvailability() }
            .subscribe({ viewModel.onLoading(it) }, { viewModel.showError(it) })
            .addToViewModelComposite(viewModel)
        // Starting state: the terms views and the connect text are shown, and the retry views are
        // hidden.
        binding.statusText.setHiddenOrInvisible(false)
        hideRetryViews()
        binding.titleText.show()
        binding.titleText.isEnabled = true
        binding.infoText.show()
        binding.noteText.show()
        binding.centerIcon.show()

        // Pages can use JavaScript and DOM storage. LOAD_NO_CACHE makes every load go to the
        // network. Pinch zoom works, but no on-screen zoom buttons are drawn.
        binding.webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadWithOverviewMode = true
        }

        binding.webView.webViewClient = FreeWiFiWebViewClient(this)

        aj.a_2.a(binding.leftIcon)
            .debounceOneSecond()
            .subscribe {
                onBackPressed()
            }
            .addToActivityComposite(this)

        // The first connect and the retry text share one path, so both reset the same views.
        aj.a_2.a(binding.titleText)
            .debounceOneSecond()
            .subscribe {
                connectToWifi()
            }
            .addToActivityComposite(this)

        aj.a_2.a(binding.subtitleText)
            .debounceOneSecond()
            .subscribe {
                connectToWifi()
            }
            .addToActivityComposite(this)

        getMainViewModel().urlObservable.observe(this) { url ->
            binding.webView.loadUrl(url)
        }

        getMainViewModel().wifiNotFound.observe(this) {
            showConnectionFailed()
        }

        // Only stores the latest event and does not change the UI.
        getMainViewModel().enabledButton.observe(this) { event ->
            dataEvent = event
        }
    }

    /**
     * Replaces the terms views with the retry views, swaps in the failure icon, and stops the
     * ripple before hiding it.
     */
    private fun showConnectionFailed() {
        hideTermsViews()
        binding.statusText.setHiddenOrInvisible(false)
        binding.subtitleText.show()
        binding.priceText.show()
        binding.dateText.show()

        binding.rightIcon.setImageResource(R.drawable.ic_connect_wifi_failed)
        binding.rippleView.stopRippleAnimation()
        binding.rippleView.setHiddenOrInvisible(false)
    }

    fun connectToWifi() {
        hideTermsViews()
        hideRetryViews()
        binding.statusText.show()
        // The animation only starts when the ripple is not already visible, so a repeated tap does
        // not restart it.
        if (!binding.rippleView.isVisible()) {
            binding.rightIcon.show()
            binding.rippleView.show()
            binding.rippleView.startRippleAnimation()
        }
        binding.statusText.text = getString(R.string.String_FreeWifi_Connecting)
        val viewModel = getMainViewModel()
        val useCase = viewModel.freeWiFiUseCase
        // rv.s_2 is given the use case's Single and a lambda that calls generateEncodedMessage.
        // Its value goes to setBssid and its errors go to showError.
        rv.s_2(useCase.isPortalReachable()) { useCase.generateEncodedMessage(it) }
            .observeOn(fv.a_2.a())
            .subscribe({ viewModel.setBssid(it) }, { viewModel.showError(it) })
            .addToViewModelComposite(viewModel)
    }

    /**
     * The terms group also holds titleText, the connect button, so it cannot be tapped again while
     * connecting.
     */
    fun hideTermsViews() {
        binding.titleText.setHiddenOrInvisible(false)
        binding.infoText.setHiddenOrInvisible(false)
        binding.noteText.setHiddenOrInvisible(false)
        binding.centerIcon.setHiddenOrInvisible(false)
    }

    /**
     * The retry group: subtitleText is the retry button, and priceText and dateText hold the
     * failure text.
     */
    fun hideRetryViews() {
        binding.subtitleText.setHiddenOrInvisible(false)
        binding.priceText.setHiddenOrInvisible(false)
        binding.dateText.setHiddenOrInvisible(false)
    }
}
