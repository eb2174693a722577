package ly.img.android.lannovo.ui.viewholder

import android.view.View
import androidx.annotation.Keep
import color.ColorValue
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.model.state.ColorPipetteState
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.panels.item.ColorPickerItem

/**
 * List cell of a colour list ([ly.img.android.lannovo.ui.panels.item.ColorOption2]). The picker
 * entry follows the colour pipette (ColorViewHolderCalls): its swatch shows the pipette's colour.
 */
@Keep
class ColorViewHolder @Keep constructor(v: View) : DefaultViewHolder(v) {
    private val colorSwatch: View? = v.findViewById(R.id.colorSwatch)
    private var registered = false

    override fun bindData(data: AdapterItem?) {
        super.bindData(data)
        // Only a holder that shows the picker entry takes the pipette's events.
        val picker = data is ColorPickerItem
        if (picker != registered) {
            if (picker) stateHandler.register(this) else stateHandler.unregister(this)
            registered = picker
        }
    }

    /** The pipette's colour changed: the picker entry takes it and shows it. */
    fun onColorValueChanged() {
        val item = boundData as? ColorPickerItem ?: return
        item.colorValue = ColorValue(stateHandler.getStateModel(ColorPipetteState::class.java).color)
        colorSwatch?.setBackgroundColor(item.colorValue.toArgb())
    }

    /** The pipette moved over the stage: the picker entry shows the colour under it. */
    fun onPositionChanged() = onColorValueChanged()
}
