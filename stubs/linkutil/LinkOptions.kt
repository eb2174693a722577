// Stand-in for the Branch deep-link SDK's link properties (its LinkProperties, shrunk to
// linkutil.LinkOptions; the SDK is not served): where a link is shared from and what it is for.
package linkutil

class LinkOptions {
    var channel: String? = null
    var feature: String? = null
    var stage: String? = null
    var campaign: String? = null
    var alias: String? = null
    val tags = ArrayList<String>()
    val controlParams = HashMap<String, String>()
}
