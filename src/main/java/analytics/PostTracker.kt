package analytics

/** The profile page's post tracker, as the post row's lazy look-up names it. */
typealias PostTracker = ProfileMuteTracker
