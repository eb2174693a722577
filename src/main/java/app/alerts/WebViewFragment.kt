/*
 * Shows a web page in a WebView inside a fragment and lets the page's scripts call native features
 * through a JavaScript interface. The launch arguments supply the URL and whether the toolbar is
 * visible. onViewCreated configures the WebView and its clients, and onResume triggers the first
 * load when nothing is loaded yet. Each bridge method is called off the UI thread and posts a
 * runnable to the activity's UI thread. Runnables such as JsCallbackRunnable check access with
 * JsBridge.checkAccess and answer the page by evaluating a named callback function with a JSON
 * object that carries a success flag.
 */
package app.alerts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.action.setHiddenOrInvisible
import app.action.show
import app.base.BaseFragment
import app.binding.FragmentWebBinding
import app.callback.CallbackDispatcher
import app.callback.CallbackDispatcher4
import app.callback.ChannelContact
import app.dispatch2.TaskRunnable
import ab.KoinGetter
import app.listeners.SwitchClickListener
import app.log.Logger2
import app.runnable.IndexedRunnable
import app.session.SessionStore
import app.ui.listeners.ClickListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.google.gson.JsonObject
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import id.co.velrotro.app.R
import id.co.velrotro.app.extension.fromJson
import id.co.velrotro.app.extension.toJson2
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NotAllowFunctionException
import id.co.velrotro.domain.model.exception.NotAllowUrlException
import kotlinx.coroutines.launch
import ui.web.WebPermissionViewModel

/**
 * Hosts a WebView that opens params.url and exposes JsBridge to page scripts as "VelrotroApp".
 * Every bridge call is checked against the current page URL before it runs.
 */
open class WebViewFragment : BaseFragment() {

    /**
     * Resolved from the fragment's Koin scope on first use; SYNCHRONIZED makes concurrent first
     * reads build only one instance.
     */
    private val serviceLazy: SessionStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, SessionStore::class, null)
    }
    private val viewModelLazy: WebPermissionViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<WebPermissionViewModel>()
    }
    /**
     * Reads the WebParams stored under "key_param" in the fragment arguments; it throws if the
     * arguments or that entry are missing, so the fragment must be created with them.
     */
    private val paramsLazy: WebParams by lazy {
        requireArguments().getParcelable<WebParams>("key_param")!!
    }
    /**
     * Set from params in onViewCreated and updated by loadUrl; checkAccess falls back to it when
     * the WebView has no URL yet.
     */
    var currentUrl: String = ""
    /**
     * Set when loadUrl is given a null or empty URL instead of a page to load.
     */
    var pendingLoad = false
    var geoPermissionCallbacks: Pair<String, GeolocationPermissions.Callback>? = null

    val service: SessionStore
        get() = serviceLazy

    /**
     * Assigned in onCreateView; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWebBinding

    open val params: WebParams
        get() = paramsLazy

    override fun getViewModel(): WebPermissionViewModel = viewModelLazy

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getViewModel() override
     * above, which has the same signature.
     */
    @get:JvmName("viewModelValue")
    val viewModel: WebPermissionViewModel
        get() = viewModelLazy

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started; results are handed to ChannelContact.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions(),
                    { result: Map<String, Boolean> -> ChannelContact(25, this).onActivityResult(result) },
            )


    /**
     * Binding the back callback to the fragment as lifecycle owner makes it active only while the
     * fragment is started and removes it when the fragment is destroyed.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity: ComponentActivity? = this.activity
        if (activity != null) {
            val dispatcher = activity.onBackPressedDispatcher
            dispatcher.addCallback(this, true, BackPressCallback(this@WebViewFragment))
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_web, container, false)
        // loadingId always holds the ID of the last view looked up, so when a lookup returns null
        // the exception below names that view; a missing toolbar, for example, leaves it at
        // R.id.toolbar.
        var loadingId = R.id.layoutLoading

        val loading = ViewBindings.findChildViewById<LinearLayoutCompat>(
            root,
            loadingId,
        )
        if (loading != null) {
            loadingId = R.id.layoutReload
            val reload = ViewBindings.findChildViewById<LinearLayoutCompat>(
                root,
                loadingId,
            )
            if (reload != null) {
                loadingId = R.id.textError
                val error = ViewBindings.findChildViewById<TextView>(root, loadingId)
                if (error != null) {
                    loadingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(root, loadingId)
                    if (toolbar != null) {
                        loadingId = R.id.webView
                        val webView = ViewBindings.findChildViewById<WebView>(
                            root,
                            loadingId,
                        )
                        if (webView != null) {
                            // All five child views were found, so the binding is built from them
                            // and the root layout.
                            binding = FragmentWebBinding(
                                root as ConstraintLayout,
                                loading,
                                reload,
                                error,
                                toolbar,
                                webView,
                            )
                            return binding.root
                        }
                    }
                }
            }
        }

        val missingId = root.resources.getResourceName(loadingId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }


    /**
     * onViewCreated runs before the first onResume, so currentUrl already holds params.url here; a
     * null WebView url means nothing has loaded yet, and later resumes leave a loaded page alone.
     */
    final override fun onResume() {
        super.onResume()

        if (binding.webView.url == null) {
            loadUrl(currentUrl)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentUrl = params.url
        Logger2.forest.v("initData: param.url= " + params.url)

        binding.toolbar.apply {
            isVisible = params.showToolbar
            setNavigationOnClickListener(ClickListener(22, this@WebViewFragment))
            setOnMenuItemClickListener(CallbackDispatcher(29, this@WebViewFragment))
        }
        // JavaScript must be on for the page to use the bridge; wide viewport with overview mode
        // lays the page out at its viewport width and zooms out to fit, and pinch zoom stays on
        // while the on-screen zoom buttons are hidden.
        val settings = binding.webView.settings
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // The page sees the platform's default user agent with an app token appended after a
        // space.
        val defaultUserAgent = WebSettings.getDefaultUserAgent(this.requireContext())
        settings.userAgentString = "$defaultUserAgent ExampleApp/2.57.0"

        binding.webView.webChromeClient = GeolocationChromeClient(this@WebViewFragment)
        binding.webView.webViewClient = WebPageClient(this@WebViewFragment)
        // Page scripts reach the bridge as window.VelrotroApp, for example
        // VelrotroApp.share(jsonString); each bridge method takes one JSON string.
        binding.webView.addJavascriptInterface(JsBridge(), "VelrotroApp")

        binding.layoutReload.setOnClickListener(SwitchClickListener(24, this))
    }


    /**
     * Carries the start URL and toolbar visibility through the fragment arguments.
     */
    class WebParams(
            val url: String,
            val showToolbar: Boolean,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Fields are written as a string and then an int, and createFromParcel must read them in
         * that same order; the boolean travels as 1 or 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeInt(if (showToolbar) 1 else 0)
        }


        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<WebParams> =
                    object : Parcelable.Creator<WebParams> {
                        override fun createFromParcel(source: Parcel): WebParams {
                            // Any nonzero int reads back as true; a null url string throws here.
                            return WebParams(source.readString()!!, source.readInt() != 0)
                        }

                        override fun newArray(size: Int): Array<WebParams?> {
                            return arrayOfNulls(size)
                        }
                    }
        }
    }


    /**
     * Shows the loading layout and then branches. A non-empty URL is loaded and recorded as
     * currentUrl. A null or empty URL leaves currentUrl unchanged, sets pendingLoad and calls
     * DelayToShow inside a coroutine in the fragment's lifecycle scope.
     */
    open fun loadUrl(url: String?) {
        binding.webView.setHiddenOrInvisible(false)
        binding.layoutReload.setHiddenOrInvisible(false)
        binding.layoutLoading.show()
        if (url.isNullOrEmpty()) {
            pendingLoad = true
            lifecycleScope.launch { DelayToShow(this@WebViewFragment) }
        } else {
            currentUrl = url
            binding.webView.loadUrl(url)
        }
    }



    inner class JsBridge {

        // Reports a failure to the page's callback and returns false when the current page may not call the function
        fun checkAccess(callbackFunction: String, functionName: String): Boolean {
            val error = runCatching {
                // The WebView's URL is preferred because it follows navigation inside the page;
                // currentUrl covers the time before anything has loaded. checkAllowed signals
                // refusal by throwing, and any exception counts as refusal.
                val url = binding.webView.url ?: currentUrl
                viewModel.checkAllowed(url, functionName)
            }.exceptionOrNull()
            if (error != null) {
                if (error !is IgnoreException) Logger2.forest.e(error)

                val callback = JsonObject().apply {
                    addProperty("success", false)

                    // Only the two access exceptions add an error_code; NotAllowFunctionException,
                    // for example, yields an object with success false and error_code
                    // ACCESS_DENIED, while any other exception yields just the success flag.
                    when (error) {
                        is NotAllowUrlException -> addProperty("error_code", "UNSUPPORTED")
                        is NotAllowFunctionException -> addProperty("error_code", "ACCESS_DENIED")
                    }
                }
                val javascript = "$callbackFunction(${callback.toJson2()})"
                binding.webView.evaluateJavascript(javascript, null)
                return false
            }
            return true
        }


        /**
         * Each bridge method wraps the request JSON and this bridge in a runnable and runs it on
         * the UI thread; the runnable does the parsing, the access check and the reply.
         */
        @JavascriptInterface
        fun scanSid9(jsonString: String) {
            requireActivity()
                    .runOnUiThread(TaskRunnable(6, this@WebViewFragment, jsonString, this))
        }


        @JavascriptInterface
        fun getAccessToken(jsonString: String) {
            requireActivity()
                    .runOnUiThread(IndexedRunnable(7, this@WebViewFragment, jsonString, this))
        }

        @JavascriptInterface
        fun close(jsonString: String) {
            requireActivity()
                    .runOnUiThread(WebEventTask(this@WebViewFragment, jsonString, this, 0))
        }

        @JavascriptInterface
        fun share(jsonString: String) {
            requireActivity()
                    .runOnUiThread(JsCallbackRunnable(this@WebViewFragment, jsonString, this, 0))
        }

        @JavascriptInterface
        fun logEvent(jsonString: String) {
            requireActivity()
                    .runOnUiThread(WebEventTask(this@WebViewFragment, jsonString, this, 1))
        }

        @JavascriptInterface
        fun copyToClipboard(jsonString: String) {
            requireActivity()
                    .runOnUiThread(
                            JsCallbackRunnable(this@WebViewFragment, jsonString, this, 1),
                    )
        }

        @JavascriptInterface
        fun showDescription(jsonString: String) {
            requireActivity()
                    .runOnUiThread(
                            WebCallbackTask(this@WebViewFragment, jsonString, this, 0),
                    )
        }

        @JavascriptInterface
        fun triggerURI(jsonString: String) {
            requireActivity()
                    .runOnUiThread(
                            WebCallbackTask(this@WebViewFragment, jsonString, this, 1),
                    )
        }

        /**
         * Success handler for a request whose response is a JSON object: it adds success true and
         * passes the whole object to the page's callback, so {"a":1} becomes
         * cb({"a":1,"success":true}). A response of any other type throws ClassCastException.
         */
        inner class SuccessFlagCallbackEvaluator(
                private val fragment: WebViewFragment,
                private val callbackFunction: String,
        ) : Function1<Any?, Unit> {

            override fun invoke(response: Any?) {
                val jsonObject = response as JsonObject
                jsonObject.addProperty("success", true)
                val javascript = "$callbackFunction($jsonObject)"
                fragment.binding.webView.evaluateJavascript(javascript, null)
            }
        }


        /**
         * Error handler that forwards the server's JSON error body to the page with success false
         * added. If the error is not an HttpException, has no response or error body, or its body
         * is not a JSON object, the page gets only {"success":false}.
         */
        inner class HttpErrorCallbackEvaluator(
                private val fragment: WebViewFragment,
                private val callbackFunction: String,
        ) : Function1<Any?, Unit> {

            override fun invoke(error: Any?) {
                val throwable = error as Throwable
                if (throwable !is IgnoreException) Logger2.forest.e(throwable)

                val result = runCatching {
                    val httpException = throwable as HttpException
                    // Calling string() on the error body consumes it, so the body can be read only
                    // once.
                    val errorBody = httpException.response()!!.errorBody()!!
                    (JsonObject::class.java.fromJson(errorBody.string()) as JsonObject)
                }

                if (result.isSuccess) {
                    val jsonObject = result.getOrThrow()
                    jsonObject.addProperty("success", false)
                    val javascript = "$callbackFunction($jsonObject)"
                    fragment.binding.webView.evaluateJavascript(javascript, null)
                }

                val resultError = result.exceptionOrNull()
                if (resultError != null) {
                    val javascript = "$callbackFunction({\"success\":false})"
                    fragment.binding.webView.evaluateJavascript(javascript, null)
                }
            }
        }
    }


    /**
     * Registered at construction for the same reason as permissionLauncher; results are handed to
     * CallbackDispatcher4.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    { result: ActivityResult -> CallbackDispatcher4(27, this).onActivityResult(result) },
            )

    var pendingFilePath = ""

    companion object {

        const val INITIAL_FLAG = 0
    }
}
