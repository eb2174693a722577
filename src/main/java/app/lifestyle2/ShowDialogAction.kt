/*
 * Shows the fragment's loading dialog on every call, whatever the value.
 */
package app.lifestyle2

class ShowDialogAction(
    private val fragment: LifestyleFragment
) : (Boolean?) -> Unit {
    override operator fun invoke(value: Boolean?) {
        fragment.loadingDialog.show()
    }
}
