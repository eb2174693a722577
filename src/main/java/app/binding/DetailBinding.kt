/*
 * Binds a date item, a label and an enabled flag onto a row of text views, an icon and an
 * indicator. Each setter stores its value, sets one bit in _dirtyFlags under the object lock and
 * requests a rebind. executeBindings then takes and clears those bits and refreshes only the views
 * whose inputs changed. The constructor calls invalidateAll last, so the first pass writes every
 * view, including the underlined PDF text that only the initial-bind bit triggers.
 */
package app.binding

import android.graphics.Paint
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.data.DateItem
import id.co.velrotro.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DetailBinding : ItemDetailBinding {

    // Dirty bits: 0x1 enabled, 0x2 item, 0x4 label, 0x8 initial bind
    var _dirtyFlags = -0x1L

    val indicator: View

    constructor(bindingComponent: DataBindingComponent?, view: View)
            : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIdIndexes))

    private constructor(
            bindingComponent: DataBindingComponent?,
            view: View,
            bindings: Array<Any?>
    ) : super(bindingComponent, view, bindings[4] as TextView, bindings[2] as ImageView, bindings[5] as TextView, bindings[6] as TextView, bindings[3] as TextView, bindings[7] as TextView, bindings[1] as TextView) {
        titleText.tag = null
        iconView.tag = null
        valueOneText.tag = null
        (bindings[0] as LinearLayout).tag = null
        indicator = bindings[8] as View
        indicator.tag = null
        valueTwoText.tag = null
        valueThreeText.tag = null
        valueFourText.tag = null
        valueFiveText.tag = null
        // Tagging the root with R.id.dataBinding links the view back to this binding.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return _dirtyFlags != 0L
        }
    }

    /**
     * Binding variable ids map to setters: 3 is enabled, 2 is item and 6 is label. Any other id
     * returns false, meaning it was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            3 -> {
                setEnabled(variable as Boolean?)
            }
            2 -> {
                setItem(variable as DateItem?)
            }
            6 -> {
                setLabel(variable as String?)
            }
            else -> return false
        }
        return true
    }

    override fun setItem(item: DateItem?) {
        this.item = item
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x2L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun setEnabled(enabled: Boolean?) {
        this.enabled = enabled
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x1L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun setLabel(label: String?) {
        this.label = label
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x4L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and zeroed in one locked step, so a setter called during this pass
        // marks bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0L
        }
        val enabledValue = enabled
        val itemValue = item
        var isEnabled = false
        val labelValue = label
        // 0x9 covers enabled or initial bind. For example, after only setLabel the flags are 0x4,
        // and 0x4 and 0x9 gives 0, so the icon and indicator are left alone.
        val enabledDirty = dirtyFlags and 0x9L
        var iconRotation = 0
        var indicatorVisibility = 0
        if (enabledDirty != 0L) {
            isEnabled = ViewDataBinding.safeUnbox(enabledValue)
            if (enabledDirty != 0L) {
                if (isEnabled) {
                    dirtyFlags = dirtyFlags or 0x20L or 0x80L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L or 0x40L
                }
            }
            // Enabled gives no rotation and an INVISIBLE indicator (4). Disabled turns the icon
            // 180 degrees and shows the indicator (0). safeUnbox makes a null flag count as
            // disabled.
            iconRotation = if (isEnabled) 0 else 180
            indicatorVisibility = if (isEnabled) 4 else 0
        }
        var title: String? = null
        var description: String? = null
        var subtitle: String? = null
        var date: Date? = null
        if (dirtyFlags and 0xaL != 0L) {
            // A null item leaves all four values null, so the title, subtitle, date and
            // description views are cleared.
            if (itemValue != null) {
                title = itemValue.title
                description = itemValue.description
                subtitle = itemValue.subtitle
                date = itemValue.date
            }
        }
        val labelDirty = dirtyFlags and 0xcL
        var labelVisibility = 0
        var isLabelEmpty = false
        if (labelDirty != 0L) {
            // Only an empty string hides the label (GONE, 8). A null label counts as not empty, so
            // the view stays VISIBLE with no text.
            isLabelEmpty = if (labelValue != null) labelValue.isEmpty() else false
            if (labelDirty != 0L) {
                dirtyFlags = dirtyFlags or if (isLabelEmpty) 0x200L else 0x100L
            }
            labelVisibility = if (isLabelEmpty) 8 else 0
        }
        if (dirtyFlags and 0xaL != 0L) {
            TextViewBindingAdapter.setText(titleText, title)
            TextViewBindingAdapter.setText(valueOneText, subtitle)
            // Formats the date as day/month/year with a two-digit day and month, using the default
            // locale; a null date clears the text.
            valueTwoText.text = date?.let { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(it) }
            TextViewBindingAdapter.setText(valueThreeText, description)
        }
        if (dirtyFlags and 0x9L != 0L) {
            // Rotation is applied only when the build SDK level is 11 or higher, but the indicator
            // visibility is set in either case.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                iconView.rotation = iconRotation.toFloat()
            }
            indicator.visibility = indicatorVisibility
        }
        // Runs only on the initial bind: it loads the PDF button text and adds UNDERLINE_TEXT_FLAG
        // to the existing paint flags.
        if (dirtyFlags and 0x8L != 0L) {
            valueFourText.text = valueFourText.resources.getString(R.string.Btn_Pdf)
            valueFourText.paintFlags = valueFourText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        if (dirtyFlags and 0xcL != 0L) {
            TextViewBindingAdapter.setText(valueFiveText, labelValue)
            valueFiveText.visibility = labelVisibility
        }
    }

    companion object {
        val viewIdIndexes = SparseIntArray().apply {
            put(R.id.layoutHealthCard, 9)
            put(R.id.guideline, 10)
            put(R.id.guideline2, 11)
        }
    }
}
