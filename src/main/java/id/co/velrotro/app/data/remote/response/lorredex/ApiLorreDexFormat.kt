/*
 * Models a JSON format description: a proto name with its attribute names, a map of public keys
 * keyed by string, and an ordered list of Template entries.
 */
package id.co.velrotro.app.data.remote.response.lorredex

import json.JsonKey

data class ApiLorreDexFormat(
    @JsonKey("proto")             val proto: String,
    @JsonKey("proto_attributes")  val protoAttributes: List<String>,
    @JsonKey("public_keys")      val publicKeys: Map<String, String>,
    @JsonKey("template")         val template: List<Template>
) {
    /**
     * Describes one template attribute; default is a plain String, and the dynamic and ignorable
     * flags are carried unchanged for callers to interpret.
     */
    data class Template(
        @JsonKey("attribute")    val attribute: String,
        @JsonKey("default")      val default: String,
        @JsonKey("dynamic")      val dynamic: Boolean,
        @JsonKey("ignorable")    val ignorable: Boolean,
        @JsonKey("label")        val label: String,
        @JsonKey("link_text")    val linkText: String,
        @JsonKey("type")         val type: String
    )
}
