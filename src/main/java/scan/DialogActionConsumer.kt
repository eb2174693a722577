/*
 * Consumer that ignores its accepted value and acts by the mode fixed at construction: mode 0
 * shows an AlertDialog2 for the scan fragment, and any other mode opens MySid9Activity with
 * key_open_mode set to 1.
 */
package scan

import android.content.Context

import id.co.velrotro.app.page.sid9.MySid9Activity

import app.selection.AlertDialog2

import app.extensions.launchActivity

import hv.e_2

class DialogActionConsumer(
    private val fragment: ScanFragment,
    private val mode: Int
) : e_2<Any?> {
    override fun accept(o: Any?) {
        // Other modes use requireContext, which throws if the fragment is detached.
        when (mode) {
            0 -> {
                val context: Context? = fragment.context
                // A detached fragment has no context, so no dialog is shown.
                if (context != null) {
                    AlertDialog2(context, ScanFragment.DialogCallback(fragment, context)).show()
                }
            }

            else -> launchActivity(
                fragment.requireContext(), MySid9Activity::class.java,
                arrayOf(Pair("key_open_mode", 1))
            )
        }
    }
}
