/*
 * Shows a bottom sheet with camera and gallery text options that it looks up by id in the inflated
 * layout. onCreateView builds the binding, and onViewCreated then attaches the click listeners
 * through it, so onCreateView must run first. show adds the sheet with a plain fragment
 * transaction.
 */
package app.signup2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.binding.ChipFilterBinding
import app.ui.clicks.KindClickListener
import app.ui.listeners.ClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.velrotro.app.R
import views.ViewFinder

class AvatarChooserSheet : BottomSheetDialogFragment() {

    lateinit var binding: ChipFilterBinding

    /**
     * Both callbacks are no-op lambdas until a caller assigns them.
     */
    var onCameraClick: () -> Unit = {}
    var onGalleryClick: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_avatar_chooser, container, false)
        // A missing view fails at once with a NullPointerException naming the resource id, so the
        // binding never gets a null view.
        val textCamera = ViewFinder.findChildView<AppCompatTextView>(root, R.id.textCamera) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textCamera)}")
        val textGallery = ViewFinder.findChildView<AppCompatTextView>(root, R.id.textGallery) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textGallery)}")

        binding = ChipFilterBinding(root as LinearLayout, textCamera, textGallery, 0)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scrollContent.setOnClickListener(ClickListener(4, this))
        binding.titleText.setOnClickListener(KindClickListener(3, this))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The passed tag is ignored, so the sheet is always added under its class's simple name,
        // and commit() schedules the transaction instead of running it at once.
        manager.beginTransaction()
            .add(this, AvatarChooserSheet::class.java.simpleName)
            .commit()
    }

    companion object {
        const val TAG_MODE = 0
    }

    /** The screens' name for closing the sheet (DialogFragment.dismiss). */
    fun x() = dismiss()
}
