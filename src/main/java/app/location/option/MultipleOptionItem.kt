package app.location.option

/** One row of a multiple-choice option with its checked state; the callers' name for [VoMultipleOption]. */
typealias MultipleOptionItem = VoMultipleOption
