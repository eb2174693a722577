/*
 * Finishes the fragment's host activity once a JavaScript evaluation returns, ignoring the
 * returned value.
 */
package app.alerts

import android.webkit.ValueCallback

class CloseCallback(
    private val fragment: WebViewFragment
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        fragment.activity?.finish()
    }
}
