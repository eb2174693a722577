package app.template

/**
 * Plain value holder with no defaults, so all seven non-null fields must be supplied.
 */
data class TemplateItem(
    val attribute: String,
    val default: String,
    val dynamic: Boolean,
    val ignorable: Boolean,
    val label: String,
    val linkText: String,
    val type: String
)
{
    /** The value shown when the payload lacks the attribute. */
    val defaultValue get() = default
}
