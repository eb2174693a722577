/*
 * Shows a bottom sheet whose layout is inflated lazily and checked for five required views, then
 * wrapped in a binding of the root, the action button and the dismiss image. onCreateView returns
 * that root. onViewCreated wires both clickable views. The action button runs onCancelCallback and
 * then dismisses, and the dismiss image only dismisses. Cancelling logs an analytics event through
 * a Koin-injected tracker. The onDismiss override runs onDismissCallback before the base handling.
 */
package app.newfeature

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import app.binding.NewFeatureBinding
import app.tracking.EventTrackingHolder
import id.co.velrotro.app.R

class NewFeatureDialog : BottomSheetDialogFragment(),
    KoinComponent {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private object DefaultCancelCallback : () -> Unit {
        override fun invoke() {
        }
    }

    private object DefaultDismissCallback : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Defaults to a no-op object, so callers may leave it unset. The action button runs it before
     * dismissing.
     */
    var onCancelCallback: () -> Unit = DefaultCancelCallback
    /**
     * Runs on each onDismiss, ahead of the base class's handling. Defaults to a no-op.
     */
    var onDismissCallback: () -> Unit = DefaultDismissCallback

    override fun getKoin(): Koin {
        return super.getKoin()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first access here triggers the lazy inflation and check, so a missing view fails at
        // onCreateView.
        return binding.root
    }

    // Inflates the layout and fails if any required view is missing from it.
    private val binding: NewFeatureBinding by lazy {
        // Inflated with a null parent, so the XML root's layout params are not resolved against a
        // container.
        val view = layoutInflater.inflate(R.layout.dialog_new_feature, null, false)
        // missingId is advanced before each lookup, so on failure it holds the first absent view.
        // For example, if buttonAction and imageDismiss exist but imagePopupCover does not, the
        // exception names imagePopupCover.
        var missingId = R.id.buttonAction
        val buttonAction = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.buttonAction)
        if (buttonAction != null) {
            missingId = R.id.imageDismiss
            val imageDismiss = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageDismiss)
            if (imageDismiss != null) {
                missingId = R.id.imagePopupCover
                // The last three lookups only check presence. The binding keeps just the root and
                // two views.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imagePopupCover) != null) {
                    missingId = R.id.textPopupContent
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textPopupContent) != null) {
                        missingId = R.id.textPopupTitle
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textPopupTitle) != null) {
                            // The cast throws ClassCastException if the layout's root is not a
                            // ConstraintLayout.
                            return@lazy NewFeatureBinding(view as ConstraintLayout, buttonAction, imageDismiss)
                        }
                    }
                }
            }
        }
        // Turns the id into its full resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Resolved from Koin on first use, with synchronized lazy initialization.
     */
    private val analytics: EventTrackingHolder by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing here also reaches onDismiss, so onDismissCallback runs after
        // onCancelCallback.
        binding.buttonAction.setOnClickListener {
            onCancelCallback.invoke()
            dismiss()
        }

        binding.imageDismiss.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Android calls onDismiss after this as well, which invokes onDismissCallback.
     */
    override fun onCancel(di: DialogInterface) {
        // Sends a fixed event name when the sheet is cancelled, such as by the back button or a
        // touch outside it.
        analytics.eventTrackingManager.trackEvent("Hint_Main_clickCancel")
    }

    override fun onDismiss(di: DialogInterface) {
        // The callback runs first, then the base class's dismissal handling.
        onDismissCallback.invoke()
        super.onDismiss(di)
    }
}
