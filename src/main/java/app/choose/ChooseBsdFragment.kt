/*
 * Shows a bottom sheet with a header and a list of choices passed in as arguments. The caller
 * stores a DescriptionArgs under key_param, and header and items are read from it lazily.
 * onCreateDialog hooks up BottomSheetShowListener so the sheet opens expanded. onCreateView
 * resolves the required child views into the binding. onViewCreated runs after it: it fills the
 * header, makes the close button dismiss the sheet and hands the items to the adapter obtained
 * from Koin.
 */
package app.choose

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserProfileBsdBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import di.getKoin
import id.co.velrotro.app.R
import views.ViewLookup as Views

class ChooseBsdFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws an uninitialized-property error.
     */
    private lateinit var binding: UserProfileBsdBinding
    private val adapter: ChooseAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(null, ChooseAdapter::class, null)
    }

    private val header: String by lazy {
        // Each lazy property unparcels the argument on its own first access. requireArguments
        // throws when no arguments were set, and the !! throws when nothing is stored under
        // key_param.
        requireArguments().getParcelable<DescriptionArgs>("key_param")!!.header
    }

    private val items by lazy {
        requireArguments().getParcelable<DescriptionArgs>("key_param")!!.items
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(
                BottomSheetShowListener(this as BottomSheetDialog, BottomSheetShowListener.DEFAULT_MODE)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_choose, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.buttonClose
        // Views are checked in the order buttonClose, recyclerView, textHeader. missingId is
        // advanced just before each lookup, so the exception names the first one that is absent.
        val buttonClose = Views.findChildViewById(view, R.id.buttonClose) as ImageButton?
        if (buttonClose != null) {
            missingId = R.id.recyclerView
            val recyclerView = Views.findChildViewById(view, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.textHeader
                val textHeader = Views.findChildViewById(view, R.id.textHeader) as TextView?
                if (textHeader != null) {
                    binding = UserProfileBsdBinding(view as ConstraintLayout, buttonClose, recyclerView, textHeader, 1)
                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each binding member is cast to the widget type used here; a member holding another type
        // throws ClassCastException.
        binding.apply {
            (buttonReport as TextView).text = header

            (buttonBlock as ImageButton).setOnClickListener {
                dismiss()
            }

            (buttonDelete as RecyclerView).adapter = adapter
            adapter.submitList(items)
        }
    }

    class DescriptionArgs(
        val header: String,
        val items: List<ChooseBsdItemVo>) : Parcelable {
        override fun describeContents(): Int {
            return 0;
        }

        /**
         * The order is header, item count, then each item serialized, and createFromParcel reads
         * in exactly this order. For example, two items are written as string, 2, item, item.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(header)
            parcel.writeInt(items.size)
            items.forEach { parcel.writeSerializable(it) }
        }

        class ArgsCreator : Parcelable.Creator<DescriptionArgs> {
            override fun createFromParcel(parcel: Parcel): DescriptionArgs {
                // A null header in the parcel throws here.
                val header = parcel.readString()!!

                val itemCount = parcel.readInt()
                val items = ArrayList<ChooseBsdItemVo>(itemCount)
                repeat(itemCount) { items += parcel.readSerializable() as ChooseBsdItemVo }

                return DescriptionArgs(header, items)
            }

            override fun newArray(size: Int): Array<DescriptionArgs?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR = ArgsCreator()
        }
    }
}
