package app.feed.ui

import app.event.RefreshSignal

// The names under which the feed's post rows read what they are given.

/** The stream the post rows listen on for a refresh. */
val RefreshSignal.ticker get() = events
