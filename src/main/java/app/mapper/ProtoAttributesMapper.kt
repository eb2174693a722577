/*
 * Returns the format response's protoAttributes list directly, with no mapping step.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.lorredex.ApiLorreDexFormat

object ProtoAttributesMapper : (ApiLorreDexFormat) -> List<String> {
    override fun invoke(input: ApiLorreDexFormat) = input.protoAttributes
}
