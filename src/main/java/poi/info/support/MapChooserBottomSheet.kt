/*
 * Shows a bottom sheet for choosing a map provider. onCreateDialog attaches a
 * BottomSheetShowListener, onCreateView builds the binding from the layout's two text views, and
 * onViewCreated makes a tap on the binding's titleView call onGoogleMapSelected, so the caller
 * must assign that callback before the sheet is tapped.
 */
package poi.info.support

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.FragmentMapChooserBinding
import app.choose.BottomSheetShowListener
import views.ViewFinder
import id.co.velrotro.app.R

/**
 * Map provider chooser
 */
class MapChooserBottomSheet : BottomSheetDialogFragment() {

    /**
     * View binding
     */
    private lateinit var binding: FragmentMapChooserBinding

    /**
     * Must be assigned by the caller; reading it while still unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onGoogleMapSelected: () -> Unit

    //region Life cycle
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
            setOnShowListener(BottomSheetShowListener(this as BottomSheetDialog, 1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_map_chooser, container, false)
        // Id reported when a required child view is missing
        var missingId = R.id.textGoogleMap
        // textGoogleMap is looked up before textTitle, and missingId follows along so the
        // exception names the first view not found.
        val textGoogleMap = ViewFinder.findChildView(view, R.id.textGoogleMap) as TextView?
        if (textGoogleMap != null) {
            missingId = R.id.textTitle
            val textTitle = ViewFinder.findChildView(view, R.id.textTitle) as TextView?
            if (textTitle != null) {
                binding = FragmentMapChooserBinding(view as ConstraintLayout, textGoogleMap, textTitle, 1)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.titleView as TextView).setOnClickListener { onGoogleMapSelected.invoke() }
    }
    //endregion
}
