package app.area.select

import app.voucher.model.VoucherSummary

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ProfileInteractor

class AreaSelectViewModel(
    val profileUseCase: ProfileInteractor
) : BaseViewModel() {

    val areaList = MutableLiveData<List<VoArea>>()

    // Clears every other selected area and returns the positions that changed
    fun deselectOthers(vo: VoArea): List<Int> {
        // Deselecting an area never clears the others.
        return if (!vo.isSelected) {
            emptyList()
        } else {
            // Comparing ids skips the clicked area itself, and no loaded list yields no changes.
            areaList.value?.filter { it.isSelected }
                ?.filter { it.model.id != vo.model.id }
                ?.onEach { it.isSelected = false }
                ?.map { it.position }
                ?: emptyList()
        }
    }

    /**
     * False while no list has been loaded.
     */
    fun hasSelection(): Boolean = areaList.value?.any { it.isSelected } ?: false

    /** The area picked in the list, handed back to the address screen; null while none is picked. */
    val selectedItem: VoucherSummary?
        get() = areaList.value?.firstOrNull { it.isSelected }?.model
}
