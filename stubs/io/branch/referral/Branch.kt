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

    /**
     * Creates the link of [request]. With no Branch server to shorten it, the link is the long one:
     * its options and parameters as query parameters, which a session started from it hands back.
     * An async request answers through its callback and returns null.
     */
    fun generateShortLink(request: linkcore.CreateUrlRequest): String? {
        val link = Uri.parse("https://link.messenger.example/").buildUpon()
        request.alias?.let { link.appendQueryParameter("~alias", it) }
        request.channel?.let { link.appendQueryParameter("~channel", it) }
        request.feature?.let { link.appendQueryParameter("~feature", it) }
        request.stage?.let { link.appendQueryParameter("~stage", it) }
        request.campaign?.let { link.appendQueryParameter("~campaign", it) }
        request.tags?.forEach { link.appendQueryParameter("~tags", it) }
        link.appendQueryParameter("type", request.type.toString())
        request.params.keys().forEach { link.appendQueryParameter(it, request.params.get(it).toString()) }
        val url = link.build().toString()
        if (!request.async) return url
        request.callback?.onLinkCreated(url)
        return null
    }
}

class BranchError(val message: String, val errorCode: Int)
