/*
 * Shows a gender choice dialog and passes the result to whoever set onGenderSelected. The first
 * read of binding inflates the layout and checks its child views. onCreateView returns that root,
 * and onViewCreated then wires the two buttons on the same binding. The positive button only calls
 * the callback, and only the negative button dismisses the dialog.
 */
package app.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import app.binding.SelectGenderBinding
import app.model.Gender
import androidx.viewbinding.ViewBindings
import id.co.velrotro.app.R

class GenderDialog : DialogFragment() {

    /**
     * Assign this before the positive button is tapped; the default NoOpCallback ignores the
     * selection.
     */
    var onGenderSelected: (Gender) -> Unit = NoOpCallback

    // Binds the inflated layout, throwing if a required child view is missing.
    private val bindingLazy = lazy {
        val view = layoutInflater.inflate(R.layout.dialog_select_gender, null, false)
        // missingId always holds the ID being looked up, so the exception names the first absent
        // view. For example, if radioMale is absent, the message names R.id.radioMale.
        var missingId = R.id.radioFemale
        val radioFemale = ViewBindings.findChildViewById<View>(view, R.id.radioFemale) as RadioButton?
        if (radioFemale != null) {
            missingId = R.id.radioMale
            val radioMale = ViewBindings.findChildViewById<View>(view, R.id.radioMale) as RadioButton?
            if (radioMale != null) {
                missingId = R.id.textNegativeButton
                val textNegativeButton = ViewBindings.findChildViewById<View>(view, R.id.textNegativeButton) as AppCompatButton?
                if (textNegativeButton != null) {
                    missingId = R.id.textPositiveButton
                    val textPositiveButton = ViewBindings.findChildViewById<View>(view, R.id.textPositiveButton) as AppCompatButton?
                    if (textPositiveButton != null) {
                        missingId = R.id.textSubtitle
                        // textSubtitle and textTitle must exist, but they are not passed to
                        // SelectGenderBinding.
                        if ((ViewBindings.findChildViewById<View>(view, R.id.textSubtitle) as AppCompatTextView?) != null) {
                            missingId = R.id.textTitle
                            if ((ViewBindings.findChildViewById<View>(view, R.id.textTitle) as AppCompatTextView?) != null) {
                                // The cast requires the layout root to be a CardView.
                                return@lazy SelectGenderBinding(
                                    view as CardView,
                                    radioFemale,
                                    radioMale,
                                    textNegativeButton,
                                    textPositiveButton
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * onCreateView triggers the inflation, so onViewCreated reuses the same views rather than
     * inflating again.
     */
    val binding by bindingLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflater and container are not used, because the view was inflated with no parent.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textPositiveButton.setOnClickListener {
            // The label is "Male" only when radioMale is checked, and "Female" in every other
            // case, including when neither button is checked.
            onGenderSelected(
                Gender(
                    DEFAULT_CODE,
                    if (binding.radioMale.isChecked) "Male" else "Female"
                )
            )
        }
        binding.textNegativeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * A shared do-nothing callback, so onGenderSelected is never null.
     */
    private object NoOpCallback : (Gender) -> Unit {
        override fun invoke(p1: Gender) = Unit
    }

    companion object {
        /**
         * This code is sent with every Gender this dialog builds; only the label varies.
         */
        private const val DEFAULT_CODE = 0
    }
}
