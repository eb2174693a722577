package app.layout

import app.lifestyle2.FeedMode

/** The feed shown as a list of whole posts (not a grid): the restricted mode opened from a grid. */
typealias LayoutModeList = FeedMode.RestrictedMode
