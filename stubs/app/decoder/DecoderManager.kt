// Stand-in for the D9 decoder SDK's manager (shrunk into app.decoder; the SDK is served by no
// registry). Without the SDK its activation check cannot pass: the status stays a local error,
// so callers skip the native decoder.
package app.decoder

import android.content.Context
import app.sdkstatus.CheckResult

class DecoderManager private constructor() {
    var status: Int = CheckResult.SDK_CHECKRUNNING_LOCALERROR.status
        private set

    @Suppress("UNUSED_PARAMETER")
    fun initialize(context: Context?) {
        status = CheckResult.SDK_CHECKRUNNING_LOCALERROR.status
    }

    companion object {
        private val manager = DecoderManager()

        @JvmStatic
        fun getInstance(): DecoderManager = manager
    }
}
