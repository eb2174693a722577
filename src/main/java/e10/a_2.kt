package e10

/** Shrunk name of the text layers' snapping helper, [app.snap.SnapHelper]. */
typealias a_2 = app.snap.SnapHelper
