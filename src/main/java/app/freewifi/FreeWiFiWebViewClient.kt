package app.freewifi

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.action.setHiddenOrInvisible
import app.log.Logger2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.freewifi.FreeWiFiActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FreeWiFiWebViewClient(private val activity: FreeWiFiActivity) : WebViewClient() {
    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Failures of sub-resources such as images or scripts are ignored; only a main-frame
        // failure or a null request marks the connection as failed.
        if (request != null && !request.isForMainFrame) return
        activity.setNotConnectedStatus()
        activity.binding.textError.text = activity.getString(R.string.String_FreeWifi_SthWrong)
    }

    /**
     * This overload takes an error code and has no main-frame check, so every error it reports is
     * shown as a failed connection.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        activity.setNotConnectedStatus()
        activity.binding.textError.text = activity.getString(R.string.String_FreeWifi_SthWrong)

    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)

        Logger2.forest.tag("FreeWiFiActivity")
        Logger2.forest.v("onPageFinished -> url = $url")
        if(url.contains("www.google.com", true)) {
            // internet is available for the device
            activity.binding.layoutConnectionRipple.stopRippleAnimation()
            setHiddenOrInvisible(activity.binding.layoutConnectionRipple, false)
            activity.binding.textStatus.text = activity.getString(R.string.String_FreeWifi_Connected)
            activity.binding.imageStatus.setImageResource(R.drawable.ic_connect_wifi_success)
            // Any pending delayed finish is disposed first, so a second success page restarts the
            // 1500 ms wait instead of queueing a second toast and finish.
            activity.connectDisposable?.dispose()
            // The emitted empty string is never read; it only starts the 1500 ms delay, whose
            // result is observed on the main thread, where the toast and finish run.
            activity.connectDisposable = Maybe.just("")
                .delay(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Toast.makeText(activity, activity.getString(R.string.Toast_FreeWifi_Connected), Toast.LENGTH_LONG).show()
                    activity.finish()
                }.addTo(activity.connectDisposables)
        } else if (url.contains("wifi-portal.example/free-wifi", true)) {
            // The portal's free-wifi page is shown as a failed connection with the failed message;
            // any other URL leaves the status unchanged.
            activity.setNotConnectedStatus()
            activity.binding.textError.text = activity.getString(R.string.String_FreeWifi_Failed)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        Logger2.forest.tag("FreeWiFiActivity")
        Logger2.forest.v("OverrideUrlLoading -> url = ${request.url}")
        // Every navigation is loaded in this same web view, and returning true keeps the system
        // from handling it, so later pages still reach onPageFinished.
        view.loadUrl(request.url.toString())
        return true
    }
}
