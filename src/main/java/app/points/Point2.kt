package app.points

import app.voucher.model.DisplayModel

/**
 * The user's point total as the shop list's header item.
 */
data class Point2(val total: Long) : DisplayModel
