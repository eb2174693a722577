package main

import android.os.Bundle
import androidx.fragment.app.e0_2
import id.co.velrotro.app.page.main.MainActivity
import app.log.Logger2
import restore.RestoreResult

class RestoreResultListener(val activity: MainActivity) : e0_2 {

    override fun g(bundle: Bundle, requestKey: String) {
        Logger2.forest.verbose("fragment result by request key, $requestKey")
        // Throws if the bundle holds no RestoreResult under "key_result".
        val result = bundle.getSerializable("key_result") as RestoreResult
        activity.handleRestoreResult(result)
    }
}
