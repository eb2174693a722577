/*
 * Posts true to the view model's savedEvent when invoked with no arguments.
 */
package app.groupname

import kotlin.jvm.internal.Lambda

class GroupNameAlertAction(val viewModel: GroupNameViewModel) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewModel.savedEvent.postValue(true)
    }
}
