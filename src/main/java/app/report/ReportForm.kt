/*
 * Form content with a title, description, hint and dynamic options, Serializable so it can be
 * passed as one object.
 */
package app.report

import java.io.Serializable
import app.lifestyle.DynamicOption

data class ReportForm(
    val title: String,
    val description: String,
    val hint: String,
    val optionals: List<DynamicOption>
) : Serializable
