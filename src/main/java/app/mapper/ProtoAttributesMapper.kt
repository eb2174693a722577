package app.mapper

import id.co.velrotro.app.data.remote.response.lorredex.ApiLorreDexFormat

object ProtoAttributesMapper : (ApiLorreDexFormat) -> ApiLorreDexFormat.ProtoAttributes {
    /**
     * Returns protoAttributes unchanged, as a function value for mapping.
     */
    override fun invoke(input: ApiLorreDexFormat) = input.protoAttributes
}
