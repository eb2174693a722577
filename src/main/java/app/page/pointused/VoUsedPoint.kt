/*
 * Wraps a UsedPoint as a list item; data-class equality drives the adapter's content diffs.
 */
package app.page.pointused

import app.points.UsedPoint

data class VoUsedPoint(val point: UsedPoint)
