/*
 * Holds a report form's title, description, hint and optional fields, and turns them into the
 * app's ReportForm through toReportForm.
 */
package id.co.velrotro.app.data.remote.response.report

import gh.c_2
import id.co.velrotro.app.data.remote.response.lifestyle.ApiPoiCategoryOptional
import app.lifestyle.DynamicOption
import app.lifestyle.OptionValue
import app.report.ReportForm

data class ApiReportForm(
    @c_2("title")
    val title: String,
    @c_2("description")
    val description: String,
    @c_2("hint")
    val hint: String,
    @c_2("optional")
    val optionals: List<ApiPoiCategoryOptional>
) {
    /**
     * Builds the ReportForm in source order, making one DynamicOption per optional with new
     * OptionValue objects; an empty optionals list gives a form with no options.
     */
    fun toReportForm(): ReportForm {
        return ReportForm(
            title,
            description,
            hint,
            optionals.map { optional ->
                DynamicOption(
                    optional.attributeKey,
                    optional.editorStyle,
                    optional.isRequired,
                    optional.maxLength,
                    optional.name,
                    optional.optionValues.map { value ->
                        OptionValue(
                            optionId = value.optionId,
                            value = value.value,
                            level = value.level
                        )
                    },
                    optional.type
                )
            }
        )
    }
}
