/*
 * Shows a month name in one text view, using a medium typeface when selected. Variable id 4 stores
 * the selected flag, and id 5 goes through setMonth into item; each sets its own dirty bit and
 * requests a rebind. executeBindings clears the flags and redoes only the typeface or the text,
 * depending on which bits (or the initial-bind bit) were set.
 */
package app.binding

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.duration.ViewMonthDuration
import id.co.velrotro.app.R

class MonthBinding : BaseItemBinding {

    // Dirty bits: 0x1 selected, 0x2 month, 0x4 initial bind
    var _dirtyFlags = -0x1L

    constructor(bindingComponent: DataBindingComponent?, view: View)
            : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null))

    private constructor(
            bindingComponent: DataBindingComponent?,
            view: View,
            bindings: Array<Any?>
    ) : super(bindingComponent, view, bindings[1] as TextView) {
        (bindings[0] as LinearLayout).tag = null
        titleText.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return _dirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            4 -> {
                selected = variable as Boolean?
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x1L
                }
                notifyPropertyChanged(4)
                requestRebind()
            }
            5 -> {
                setMonth(variable as ViewMonthDuration?)
            }
            else -> return false
        }
        return true
    }

    /**
     * Stores into the inherited item field, which is the field executeBindings reads as the month.
     */
    fun setMonth(month: ViewMonthDuration?) {
        this.item = month
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x2L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0L
        }
        val selectedValue = selected
        val monthValue = item
        // 0x5 covers selected or initial bind, and the 0x6 below covers month or initial bind. For
        // example, flags of 0x2 after setMonth refresh only the text.
        val selectedDirty = dirtyFlags and 0x5L
        var isSelected = false
        if (selectedDirty != 0L) {
            // safeUnbox turns a null selected flag into false, which gives the regular typeface.
            isSelected = ViewDataBinding.safeUnbox(selectedValue)
        }
        val monthDirty = dirtyFlags and 0x6L
        var monthNumber = 0
        if (monthDirty != 0L) {
            if (monthValue != null) {
                // A null item leaves monthNumber at 0.
                monthNumber = monthValue.month
            }
        }
        if (selectedDirty != 0L) {
            if (isSelected) {
                // Both typefaces use style 0, which is Typeface.NORMAL; only the family name
                // differs.
                titleText.typeface = Typeface.create("sans-serif-medium", 0)
            } else {
                titleText.typeface = Typeface.create("sans-serif", 0)
            }
        }
        if (monthDirty != 0L) {
            // Months 1 to 12 map to their name resources. Any other number, including the 0 from a
            // null item, falls back to the December string.
            titleText.text = titleText.context.getString(when (monthNumber) {
                1 -> R.string.String_January
                2 -> R.string.String_February
                3 -> R.string.String_March
                4 -> R.string.String_April
                5 -> R.string.String_May
                6 -> R.string.String_June
                7 -> R.string.String_July
                8 -> R.string.String_August
                9 -> R.string.String_Septemper
                10 -> R.string.String_October
                11 -> R.string.String_November
                12 -> R.string.String_December
                else -> R.string.String_December
            })
        }
    }
}
