package app.lifestyle2

import app.binding.FragmentLifeStyleBinding

/** The title of the map feed's no-result view, as the feed's state updater names it. */
internal val FragmentLifeStyleBinding.emptyText get() = textNoResultTitle
