// Stand-in for the Branch deep-link SDK (io.branch.sdk.android, not served): only the members the
// app calls. Offline there is no Branch server to resolve a link, so a session's parameters are the
// link's own query parameters, handed to the listener at once.
package io.branch.referral

import android.app.Activity
import android.net.Uri
import org.json.JSONObject

class Branch private constructor() {

    enum class SESSION_STATE { INITIALISED, INITIALISING, UNINITIALISED }

    fun interface BranchReferralInitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    var initState = SESSION_STATE.UNINITIALISED

    class InitSessionBuilder internal constructor(private val activity: Activity) {
        private var listener: BranchReferralInitListener? = null
        private var data: Uri? = null

        fun withCallback(listener: BranchReferralInitListener?) = apply { this.listener = listener }

        fun withData(data: Uri?) = apply { this.data = data }

        /** Starts the session: the link's query parameters, and whether a link opened the app. */
        fun init() {
            val branch = getInstance()
            branch.initState = SESSION_STATE.INITIALISING
            val params = JSONObject().put("+clicked_branch_link", data != null)
            data?.let { uri -> uri.queryParameterNames.forEach { params.put(it, uri.getQueryParameter(it)) } }
            branch.initState = SESSION_STATE.INITIALISED
            listener?.onInitFinished(params, null)
        }
    }

    companion object {
        private val instance = Branch()

        @JvmStatic
        fun getInstance(): Branch = instance

        @JvmStatic
        fun sessionBuilder(activity: Activity) = InitSessionBuilder(activity)
    }
}

class BranchError(val message: String, val errorCode: Int)
