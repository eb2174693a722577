/*
 * Builds the attribution row of the search list as one spannable line: a powered-by label, then a
 * logo in place of an underscore, then two tappable names. The item passed to bind is not read.
 * All content comes from string and drawable resources, and taps go to the two callbacks supplied
 * by the adapter.
 */
package ui.lifestyle

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ViewSwitcherBinding
import id.co.velrotro.app.R
import app.chat2.SearchResult
import app.selection.ClickableLinkSpan

class MapTermsViewHolder(
    private val binding: ViewSwitcherBinding,
    private val onMapboxClick: () -> Unit,
    private val onOpenStreetMapClick: () -> Unit
) : PoiBaseViewHolder(binding.root) {
    override fun bind(item: SearchResult) {
        val context = binding.root.context
        val poweredByText = context.getString(R.string.String_PoweredBy)
        // With a label such as "Powered by" (10 chars), the underscore sits at 11, "mapbox" spans
        // 13 to 19 and "OpenStreetMap" spans 21 to 34; every span below is placed by searching
        // this text.
        val fullText = "$poweredByText _ mapbox, OpenStreetMap"
        val spannable = SpannableString(fullText)

        // the "_" placeholder is replaced by the mapbox logo
        h.a_2.a(context, R.drawable.ic_mapbox)?.apply {
            // A drawable without bounds has zero size, so the image span would draw nothing; when
            // the logo lookup yields null this block is skipped and the underscore stays as plain
            // text.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val imageSpan = ImageSpan(this)
            val underscoreIndex = spannable.indexOf("_")
            spannable.setSpan(imageSpan, underscoreIndex, underscoreIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val boldSpan = StyleSpan(Typeface.BOLD)
        val mapboxTextIndex = spannable.indexOf("mapbox")
        // The "mapbox" range carries both this bold style and the link span below, while
        // "OpenStreetMap" gets an underlined link without bold.
        spannable.setSpan(boldSpan, mapboxTextIndex, mapboxTextIndex + "mapbox".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(
            ClickableLinkSpan(context, R.attr.grey01, underline = false) {
                onMapboxClick()
            },
            mapboxTextIndex,
            mapboxTextIndex + "mapbox".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ClickableLinkSpan(context, R.attr.grey01, underline = true) {
                onOpenStreetMapClick()
            },
            spannable.indexOf("OpenStreetMap"),
            spannable.indexOf("OpenStreetMap") + "OpenStreetMap".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        (binding.textView as AppCompatTextView).apply {
            text = spannable
            // Set so that taps inside the text reach the link spans; without it the two names do
            // not respond to taps.
            movementMethod = LinkMovementMethod()
        }
    }
}
