/*
 * Receives a fragment result, logs its request key and passes the restore result stored under
 * key_result on to the activity.
 */
package main

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import id.co.velrotro.app.page.main.MainActivity
import app.log.Logger2
import app.restore.RestoreResult

class RestoreResultListener(val activity: MainActivity) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        Logger2.forest.verbose("fragment result by request key, $requestKey")
        // The cast throws if the bundle has no key_result entry or holds another type there.
        val result = bundle.getSerializable("key_result") as RestoreResult
        activity.handleRestoreResult(result)
    }
}
