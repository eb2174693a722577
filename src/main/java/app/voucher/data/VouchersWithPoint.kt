/*
 * Pairs a point value with a list of vouchers in a single result.
 */
package app.voucher.data

import app.points.Point2

data class VouchersWithPoint(val point: Point2, val vouchers: List<Voucher>)
