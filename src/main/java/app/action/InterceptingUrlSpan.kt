/*
 * Wraps a link span so that network URLs are checked first. An accepted URL opens, normalized, in
 * the app's web view screen, and any other URL gets URLSpan's default handling.
 */
package app.action

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.webkit.URLUtil
import app.chat2.UrlCheckUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity

class InterceptingUrlSpan(
    private val originalSpan: URLSpan,
    private val onLinkClicked: (() -> Unit)?
) : URLSpan(originalSpan.url), KoinComponent {

    override fun onClick(widget: View) {
        // A preceding long click consumes this click
        if(widget.getTag(R.id.long_click) != null){
            widget.setTag(R.id.long_click, null)
            return
        }
        if (URLUtil.isNetworkUrl(originalSpan.url)) {
            val owner: Any = this
            // The use case comes from this component's Koin scope when it has one, and otherwise
            // from the global Koin context.
            val urlCheckUseCase: UrlCheckUseCase =
                if (owner is KoinScopeComponent) owner.scope.get() else get()
            val (isValid, normalizedUrl) = urlCheckUseCase.checkUrl(originalSpan.url)
            if (isValid) {
                widget.context.startActivity(MainActivity.IntentFactory.newWebViewIntent(widget.context,normalizedUrl))
            } else {
                super.onClick(widget)
            }
        } else {
            super.onClick(widget)
        }

        // Runs after every handled click, whichever way the link opened, but not after a click
        // that the long-click tag consumed.
        onLinkClicked?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
