/*
 * Lists religions as radio buttons and reports the picked one through onReligionSelected. The
 * SettingProfileViewModel comes from z8_2.b with the host activity. onCreateView adds one button
 * per item in religionsLiveData, using the item's message as the text and its code as the view ID.
 * onViewCreated refreshes the profile, checks the user's current religion and then reports later
 * changes by matching the checked ID back to an item.
 */
package app.selection

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import app.action.getThemeColor
import app.binding.RadioCardBinding
import app.model.ApiError
import app.profile2.SettingProfileViewModel
import app.util.tintList
import app.util.dpToPx
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.measurement.z8_2
import id.co.velrotro.app.R

class ReligionDialog : DialogFragment() {

    /**
     * The default NoOpCallback drops the selection until a caller assigns a handler.
     */
    var onReligionSelected: (ApiError) -> Unit = NoOpCallback
    /**
     * This uses no synchronization, and in this code it is read only from lifecycle callbacks.
     */
    private val viewModel: SettingProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(requireActivity(), SettingProfileViewModel::class)
    }

    // Binds the inflated layout, throwing if a required child view is missing.
    private val bindingLazy = lazy {
        val view = layoutInflater.inflate(R.layout.dialog_select_religion, null, false)
        var missingId = R.id.radioGroupReligion
        val radioGroup = ViewBindings.findChildViewById<View>(view, R.id.radioGroupReligion) as RadioGroup?
        if (radioGroup != null) {
            missingId = R.id.textTitle
            if ((ViewBindings.findChildViewById<View>(view, R.id.textTitle) as AppCompatTextView?) != null) {
                // textTitle must exist, but only the root and the radio group are kept.
                return@lazy RadioCardBinding(view as CardView, radioGroup)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    private val binding by bindingLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Buttons come only from the list present at this moment. No buttons are added if the
        // value is null or the fragment has no context, and later updates are not reflected.
        viewModel.religionsLiveData.value?.forEach { error ->
            context?.let { ctx ->
                binding.radioGroup.addView(RadioButton(ctx).apply {
                    layoutParams =
                        RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = ctx.dpToPx(12)
                            marginStart = ctx.dpToPx(24)
                            marginEnd = ctx.dpToPx(24)
                        }
                    // The padding is about 16dp on each side, computed from the system density,
                    // while the margins go through dpToPx.
                    setPadding(
                        (Resources.getSystem().displayMetrics.density * 16).toInt(), 0,
                        (16 * Resources.getSystem().displayMetrics.density).toInt(), 0
                    )
                    buttonTintList = ctx.tintList(R.color.colorPrimary)
                    text = error.message
                    // The view ID links a button back to its item, so both check() and the change
                    // listener rely on codes being usable as IDs. Duplicate codes would share an
                    // ID.
                    id = error.code
                    setTextColor(getThemeColor(ctx, R.attr.black01))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                })
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.refreshProfile()
        viewModel.profileLiveData.observe(this) { user ->
            binding.radioGroup.check(user?.religionId ?: -1)
            // The listener is installed after the first check(), so the initial selection is not
            // reported. On later emissions, the previously installed listener is already active
            // when check() runs.
            binding.radioGroup.setOnCheckedChangeListener { _, code ->
                viewModel.religionsLiveData.value?.firstOrNull { it.code == code }?.also {
                    onReligionSelected(it)
                }
            }
        }
    }


    private object NoOpCallback : (ApiError) -> Unit {
        override fun invoke(p1: ApiError) = Unit
    }
}
