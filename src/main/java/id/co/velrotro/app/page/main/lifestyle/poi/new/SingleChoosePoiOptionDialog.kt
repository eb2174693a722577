/*
 * Shows a dialog with one radio button per value of a POI option's filter and reports the checked
 * button's id through onPriceRangeSelected. onCreateView adds the buttons to the lazily bound
 * radio group before returning its root, and onViewCreated then sets the title and the click
 * handlers. Each button's view id is its optionId, so the group's checked id is the chosen option
 * id. For "price" filters, labels get a partly greyed dollar prefix and the title shows the price
 * range string; other filter types get plain labels and an empty title.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.new

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import app.binding.DialogSelectSingleOptionsBinding
import c30.n_2
import app.util.DimensionUtils
import id.co.velrotro.app.R
import java.io.Serializable
import app.lifestyle.SingleChoice
import app.location.option.PoiOption
import o2.ResourceUtils
import app.action.getThemeColor

class SingleChoosePoiOptionDialog : DialogFragment() {
    /**
     * Read back from the "key_param" argument by the param delegate; missing arguments or a wrong
     * type throw there.
     */
    class Param(val options: PoiOption) : Serializable

    // Binds the inflated layout, failing on the first required view that is missing
    val binding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_select_single_options, null, false)
        // missingId follows each lookup, so the thrown message names the first required view found
        // null, e.g. textPositiveButton when the two before it were present.
        var missingId = R.id.radioGroupPriceRange
        val radioGroupPriceRange = n_2.j(view, R.id.radioGroupPriceRange) as RadioGroup?
        if (radioGroupPriceRange != null) {
            missingId = R.id.textNegativeButton
            val textNegativeButton = n_2.j(view, R.id.textNegativeButton) as Button?
            if (textNegativeButton != null) {
                missingId = R.id.textPositiveButton
                val textPositiveButton = n_2.j(view, R.id.textPositiveButton) as Button?
                if (textPositiveButton != null) {
                    missingId = R.id.textTitle
                    val textTitle = n_2.j(view, R.id.textTitle) as AppCompatTextView?
                    if (textTitle != null) {
                        return@lazy DialogSelectSingleOptionsBinding(
                            view as CardView,
                            radioGroupPriceRange,
                            textNegativeButton,
                            textPositiveButton,
                            textTitle
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    private val param by lazy { requireArguments().getSerializable("key_param") as Param }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // index is a filter value item, not a position. context is set while the fragment is
        // attached, so the let body runs during onCreateView.
        for (index in param.options.filter.values) {
            context?.let { ctx ->
                val params = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )

                // Margins and padding are given in dp and converted to pixels for the current
                // screen density.
                params.topMargin = DimensionUtils.dpToPx(ctx, 12)
                params.marginStart = DimensionUtils.dpToPx(ctx, 24)
                params.marginEnd = DimensionUtils.dpToPx(ctx, 24)

                val radioBtn = RadioButton(ctx).apply {
                    setPadding(DimensionUtils.dpToPx(ctx, 16), 0, 0, 0)
                    layoutParams = params
                    buttonTintList = ResourceUtils.getColorStateList(ctx, R.color.colorPrimary)

                    text = if (param.options.filter.type == "price") {
                        // Five literal dollar signs, three spaces, then the value. The span greys
                        // characters from level up to 5, so with level 2 the first two signs keep
                        // the text colour and the last three look disabled.
                        val spannable = SpannableString("$$$$$   ${index.value}")

                        spannable.setSpan(
                            ForegroundColorSpan(ctx.getThemeColor(R.attr.disableGrey)),
                            index.level, 5,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        spannable
                    } else {
                        index.value
                    }

                    // Using optionId as the view id lets checkedRadioButtonId hand back the option
                    // id with no lookup table.
                    id = index.optionId
                    // Starts checked only when checkedValue is a SingleChoice with this id. Any
                    // other type, or null, leaves every button unchecked.
                    isChecked = (param.options.checkedValue as? SingleChoice)?.id == index.optionId

                    setTextColor(ctx.getThemeColor(R.attr.black01))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }

                binding.radioGroupPriceRange.addView(radioBtn)
            }

        }
        return binding.root
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only "price" filters get a title; for others, the title text is blank.
        binding.textTitle.text = if (param.options.filter.type == "price") getString(R.string.Btn_PriceRange) else ""

        // textPositiveButton closes the dialog without invoking the callback.
        binding.textPositiveButton.setOnClickListener { dismiss() }

        binding.textNegativeButton.setOnClickListener {
            // checkedRadioButtonId is the chosen optionId, or -1 when no button is checked.
            onPriceRangeSelected?.invoke(binding.radioGroupPriceRange.checkedRadioButtonId)

            dismiss()
        }
    }

    /**
     * Assigned by the caller; while null, the negative button only dismisses.
     */
    var onPriceRangeSelected: ((Int) -> Unit)? = null
}
