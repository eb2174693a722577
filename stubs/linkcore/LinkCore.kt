// Stand-in for the Branch deep-link SDK's link requests (its PrefHelper, BranchShortLinkBuilder,
// ServerRequestCreateUrl and BranchLinkCreateListener, shrunk to linkcore.*; the SDK is not
// served): only the members the app calls. With no Branch server a link is not shortened: the
// client answers with the long link, whose query parameters are the link's data.
package linkcore

import android.content.Context
import io.branch.referral.Branch
import org.json.JSONObject

/** The SDK's stored settings (its own shared preferences). */
class LinkPreferences private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("branch_referral_shared_pref", Context.MODE_PRIVATE)

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): LinkPreferences = LinkPreferences(context.applicationContext)
    }
}

/** Told the created link, or null when none could be created. */
fun interface LinkCreateListener {
    fun onLinkCreated(url: String?)
}

/** What a link request is built from: the content's parameters and the link options. */
class LinkBuilder(
    val context: Context,
    val client: Branch?,
    val params: JSONObject?,
    val alias: String?,
    val tags: Collection<String>?,
    val channel: String?,
    val feature: String?,
    val stage: String?,
    val campaign: String?,
) {
    /** Branch's unlimited-use link type. */
    val type: Int = 0
}

/** A request to create a link; [async] requests answer through [callback]. */
class CreateUrlRequest(
    val context: Context,
    val alias: String?,
    val type: Int,
    val tags: Collection<String>?,
    val channel: String?,
    val feature: String?,
    val stage: String?,
    val campaign: String?,
    val params: JSONObject,
    val callback: LinkCreateListener?,
    val async: Boolean,
)
