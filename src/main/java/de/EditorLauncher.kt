/*
 * Sets up links in text views and starts the photo and video editors for a result. The link helper
 * lets Linkify find the links, then swaps each link span for an InterceptingUrlSpan so taps also
 * reach the caller's callback. Both editor launchers build a settings object, configure the
 * filters, the main menu tools, the fonts, the export mode and the source uri, hand the settings
 * to a launcher bound to the activity with the caller's request code, and release the settings
 * last. The two extra members expose the same work under other names and calling styles for
 * callers that use them.
 */
package de

import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import app.theme.ThemeColors
import id.co.velrotro.app.R as AppR
import app.action.InterceptingUrlSpan
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.state.LoadSettings
import ly.img.android.lannovo.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.lannovo.backend.model.state.VideoEditorSaveSettings
import ly.img.android.lannovo.ui.model.state.UiConfigFilter
import ly.img.android.lannovo.ui.model.state.UiConfigMainMenu
import ly.img.android.lannovo.ui.model.state.UiConfigText
import app.base.BaseActivity
import unnamed.EditorAssets
import ly.img.android.lannovo.backend.model.constant.ExportMode

/** The app's own launchers of the photo and video editor, and the link set-up of text views (moved out of the merged [AppUtils]). */
object EditorLauncher {

    /**
     * An extension on TextView; link is the Linkify mask that says which kinds of links to detect.
     */
    @JvmStatic
    fun TextView.linkifyTextView(link: Int, onLinkClick: (() -> Unit)?) {
        // Adds URLSpans to the view's own text; the loop below finds and replaces them.
        Linkify.addLinks(this, link)
        val text = text
        // Wraps the linkified text in a new SpannableString, and the loop edits that copy.
        val span = SpannableString(text)
        // The span array is a snapshot, so removing spans inside the loop does not disturb the
        // iteration. If Linkify found nothing, the array is empty and the text is set back as it
        // was.
        val spans = span.getSpans(0, span.length, URLSpan::class.java)
        for (urlSpan in spans) {
            // The replacement wraps the original span together with the callback, which may be
            // null.
            val customSpan = InterceptingUrlSpan(urlSpan, onLinkClick)
            val start = span.getSpanStart(urlSpan)
            val end = span.getSpanEnd(urlSpan)
            span.removeSpan(urlSpan)
            // Uses the start and end read before the removal, so the new span covers exactly the
            // range of the old one.
            span.setSpan(customSpan, start, end, 0)
        }

        setText(span)
        setLinkTextColor(ThemeColors.resolveColor(this.context, AppR.attr.secondary))
        // Without LinkLinkMovementMethod the spans would draw but taps would not reach them.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Reads the image at uri into the photo editor; the activity receives the result under
     * requestCode.
     */
    @JvmStatic
    fun openImageEditor(baseActivity: BaseActivity, uri: Uri, requestCode: Int) {
        val settings = o00.a_2()
        settings.b0(UiConfigFilter::class.java).setFilterItems(EditorAssets.createFilterList())

        // replace the main menu tools with adjustments, filter, transform, text and brush
        settings.b0(UiConfigMainMenu::class.java).apply {
                // Clearing first makes the list below the whole main menu rather than extra
                // entries after the default ones.
                toolList.clear()
                setToolList(arrayListOf(
                        ly.img.android.lannovo.ui.panels.item.f0_2( AppR.string.lannovo_adjustments_title_name, "imgly_tool_adjustment", ImageSource.create(AppR.drawable.imgly_icon_tool_adjust)),
                        ly.img.android.lannovo.ui.panels.item.f0_2( AppR.string.lannovo_filter_title_name, "imgly_tool_filter", ImageSource.create(AppR.drawable.imgly_icon_tool_filters)),
                        ly.img.android.lannovo.ui.panels.item.f0_2( AppR.string.lannovo_transform_title_name, "imgly_tool_transform", ImageSource.create(AppR.drawable.imgly_icon_tool_transform)),
                        ly.img.android.lannovo.ui.panels.item.f0_2( AppR.string.lannovo_text_title_name, "imgly_tool_text", ImageSource.create(AppR.drawable.imgly_icon_tool_text)),
                        ly.img.android.lannovo.ui.panels.item.f0_2( AppR.string.lannovo_brush_title_name, "imgly_tool_brush", ImageSource.create(AppR.drawable.imgly_icon_tool_brush)),
                ))
            }
        settings.b0(UiConfigText::class.java).fontList.h0(EditorAssets.createFontList())
        // Chooses ExportMode.EXPORT_IF_NECESSARY for the photo's save settings.
        settings.b0(PhotoEditorSaveSettings::class.java).D(ExportMode.EXPORT_IF_NECESSARY)
        // The source uri is set after all UI options and before the launcher receives the
        // settings.
        settings.b0(LoadSettings::class.java).source = uri

        f20.t_2(baseActivity).apply {
            // Set custom editor image settings
            a(settings)

            // Start the editor for a result with the given request code
            b(f20.s_2.d_2(baseActivity), requestCode)
        }

        // Runs only after the launcher block above has used the settings, so nothing here touches
        // them once released.
        settings.release()
    }

    /**
     * Same sequence as openImageEditor, but with the video settings and launcher,
     * VideoEditorSaveSettings and a trim tool at the head of the menu.
     */
    @JvmStatic
    fun openVideoEditor(baseActivity: BaseActivity, uri: Uri, requestCode: Int) {
        val settings = o00.b_2()
        settings.b0(UiConfigFilter::class.java).setFilterItems(EditorAssets.createFilterList())
        settings.b0(UiConfigText::class.java).fontList.h0(EditorAssets.createFontList())

        // replace the main menu tools with trim, adjustments, filter, transform, text and brush
        settings.b0(UiConfigMainMenu::class.java).apply {
            // Cleared so that the six tools below, trim first, are the whole main menu.
            toolList.clear()
            setToolList(
                arrayListOf(
                    ly.img.android.lannovo.ui.panels.item.f0_2( AppR.string.lannovo_trim_title_name, "imgly_tool_trim", ImageSource.create(AppR.drawable.imgly_icon_tool_trim)),
                    ly.img.android.lannovo.ui.panels.item.f0_2( AppR.string.lannovo_adjustments_title_name, "imgly_tool_adjustment", ImageSource.create(AppR.drawable.imgly_icon_tool_adjust)),
                    ly.img.android.lannovo.ui.panels.item.f0_2( AppR.string.lannovo_filter_title_name, "imgly_tool_filter", ImageSource.create(AppR.drawable.imgly_icon_tool_filters)),
                    ly.img.android.lannovo.ui.panels.item.f0_2( AppR.string.lannovo_transform_title_name, "imgly_tool_transform", ImageSource.create(AppR.drawable.imgly_icon_tool_transform)),
                    ly.img.android.lannovo.ui.panels.item.f0_2( AppR.string.lannovo_text_title_name, "imgly_tool_text", ImageSource.create(AppR.drawable.imgly_icon_tool_text)),
                    ly.img.android.lannovo.ui.panels.item.f0_2( AppR.string.lannovo_brush_title_name, "imgly_tool_brush", ImageSource.create(AppR.drawable.imgly_icon_tool_brush))
                )
            )
        }
        settings.b0(VideoEditorSaveSettings::class.java).D(ExportMode.EXPORT_IF_NECESSARY)
        settings.b0(LoadSettings::class.java).source = uri

        f20.v_2(baseActivity).apply {
            // Set custom editor image settings
            a(settings)

            // Start the editor for a result with the given request code
            b(f20.s_2.d_2(baseActivity), requestCode)
        }

        // Released last, after every use of settings in this method.
        settings.release()
    }

    /** The photo editor's launcher under the name that EditMediaHandler calls. */
    @JvmStatic
    fun openPhotoEditor(baseActivity: BaseActivity, uri: Uri, requestCode: Int) = openImageEditor(baseActivity, uri, requestCode)

    @JvmStatic
    @JvmName("linkifyTextViewOf")
    fun linkifyTextView(textView: TextView, link: Int, onLinkClick: (() -> Unit)?) = textView.linkifyTextView(link, onLinkClick)
}
