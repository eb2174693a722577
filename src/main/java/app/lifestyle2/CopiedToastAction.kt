/*
 * Shows the fragment's copied toast on every call and ignores the Boolean, even when it is null.
 */
package app.lifestyle2

import id.co.velrotro.app.R

class CopiedToastAction(
    private val fragment: LifestyleFragment
) : (Boolean?) -> Unit {
    override operator fun invoke(value: Boolean?) {
        fragment.showToast(fragment.requireContext().getString(R.string.Toast_Copied))
    }
}
