package df

/** Shrunk name of the snapping arithmetic, [app.math.SnapMath]. */
typealias b_2 = app.math.SnapMath
