// Stand-in for the Branch deep-link SDK's link content (its BranchUniversalObject, shrunk to
// linkcontent.LinkContent; the SDK is not served): only the members the app calls. The content
// goes into the link's parameters under Branch's own keys.
package linkcontent

import android.content.Context
import io.branch.referral.Branch
import linkcore.LinkBuilder
import linkutil.LinkOptions
import org.json.JSONObject

class LinkContent {

    enum class IndexMode { PUBLIC, PRIVATE }

    var canonicalIdentifier: String? = null
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var indexMode = IndexMode.PUBLIC
    var localIndexMode = IndexMode.PUBLIC

    /** A builder of the link to this content, with the link options and their control parameters. */
    fun getLinkBuilder(context: Context, options: LinkOptions): LinkBuilder {
        val params = JSONObject()
        canonicalIdentifier?.let { params.put("\$canonical_identifier", it) }
        title?.let { params.put("\$og_title", it) }
        description?.let { params.put("\$og_description", it) }
        imageUrl?.let { params.put("\$og_image_url", it) }
        params.put("\$publicly_indexable", indexMode == IndexMode.PUBLIC)
        params.put("\$locally_indexable", localIndexMode == IndexMode.PUBLIC)
        options.controlParams.forEach { (key, value) -> params.put(key, value) }
        return LinkBuilder(context, Branch.getInstance(), params, options.alias, options.tags, options.channel,
            options.feature, options.stage, options.campaign)
    }
}
