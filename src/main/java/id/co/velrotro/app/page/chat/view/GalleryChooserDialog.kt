/*
 * A bottom sheet that offers an image choice and a video choice. onCreateDialog installs a
 * BottomSheetExpander as the show listener. onCreateView inflates the layout and binds both text
 * views, and it throws if either one is missing. onViewCreated then makes both choices visible
 * when listener is set and sends taps to onImageClick or onVideoClick. Setting options before the
 * view is created has the same effect as setting listener.
 */
package id.co.velrotro.app.page.chat.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.DefaultMultipleChoiceBinding
import app.action.setVisibleOrGone
import id.co.velrotro.app.R
import app.chat.ui.BottomSheetExpander
import views.ViewLookup

class GalleryChooserDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView, so reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: DefaultMultipleChoiceBinding
    var listener: Listener? = null
    /**
     * Defaults to a no-op, so a tap before a handler is assigned does nothing.
     */
    var onImageClick: () -> Unit = ImageClickNoOp
    var onVideoClick: () -> Unit = VideoClickNoOp

    class Listener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetExpander(dialog as BottomSheetDialog, 0))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_gallery_chooser, container, false)
        // Starts at textImage and moves to textVideo once textImage is found, so the exception
        // always names the first absent view.
        var missingId = R.id.textImage
        val textImage = ViewLookup.findChildViewById(view, R.id.textImage) as AppCompatTextView?
        if (textImage != null) {
            missingId = R.id.textVideo
            val textVideo = ViewLookup.findChildViewById(view, R.id.textVideo) as AppCompatTextView?
            if (textVideo != null) {
                // The cast expects the layout's root to be a LinearLayout and throws
                // ClassCastException otherwise.
                val layout = view as LinearLayout
                binding = DefaultMultipleChoiceBinding(layout, textImage, textVideo, 0)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With listener null the choices keep the visibility the layout gives them.
        if (listener != null) {
            binding.firstView.setVisibleOrGone(true)
        }
        if (listener != null) {
            binding.secondView.setVisibleOrGone(true)
        }
        // The lambdas read the properties when tapped, so handlers assigned after view creation
        // still take effect.
        binding.firstView.setOnClickListener { onImageClick() }
        binding.secondView.setOnClickListener { onVideoClick() }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        // The tag argument is ignored, and the class simple name is used instead; commit() runs
        // the add asynchronously.
        transaction.add(this, GalleryChooserDialog::class.java.simpleName)
        transaction.commit()
    }

    private object ImageClickNoOp : Function0<Unit> {
        override fun invoke() {

        }
    }

    private object VideoClickNoOp : Function0<Unit> {
        override fun invoke() {

        }
    }

    /** What the chooser offers; a set value shows both choices, as a set [listener] does. */
    class Options

    var options: Options? = null
        set(value) {
            field = value
            // An existing listener is kept, and setting null never clears it.
            if (value != null && listener == null) listener = Listener()
        }
}
