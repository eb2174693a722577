package app.location.option

import app.binding.SearchScreenBinding

// The new-place screen's views and steps under the names its observers give them.

/** The overlay shown while the place is saved: it shows the progress and blocks the form. */
internal val SearchScreenBinding.layoutProgress get() = overlay
internal val SearchScreenBinding.viewBlocking get() = overlay

/** The place's name field. */
internal val SearchScreenBinding.etName get() = secondInput

/** The place's address field. */
internal val SearchScreenBinding.etDescription get() = firstInput

/** The optional attributes' group. */
internal val SearchScreenBinding.groupOptional get() = groupView
