/*
 * Copies each template entry of the format response into a TemplateItem, field by field, producing
 * one item per entry in the same order.
 */
package app.mapper

import app.template.TemplateItem
import id.co.velrotro.app.data.remote.response.lorredex.ApiLorreDexFormat

object LorreDexTemplateMapper : (ApiLorreDexFormat) -> List<TemplateItem> {
    /**
     * All seven fields are passed through unchanged; this step applies no defaults or validation.
     */
    override fun invoke(input: ApiLorreDexFormat) = input.template.map { template ->
        TemplateItem(
            attribute = template.attribute,
            default = template.default,
            dynamic = template.dynamic,
            ignorable = template.ignorable,
            label = template.label,
            linkText = template.linkText,
            type = template.type
        )
    }
}
