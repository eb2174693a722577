package app.report.callback

import app.lifestyle.OptionValue

/** A selectable report option; [selected] holds its selection state. */
data class ReportOptionItem(
    val optionValue: OptionValue,
    var selected: Boolean = false,
) {
    /**
     * The printed name differs from the class; search logs for VoReportOptions.
     */
    override fun toString(): String =
        "VoReportOptions(optionValue=$optionValue, isSelected=$selected)"
}
