/*
 * Reports the bound option's id for every check change, on or off; the new checked state itself is
 * not passed on.
 */
package app.location.option

import android.widget.CompoundButton

class OptionCheckListener(val vo: MultipleOptionItem, val onClickItem: (Int) -> Unit) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = onClickItem(vo.option.optionId)
}
