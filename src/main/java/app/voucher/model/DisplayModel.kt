package app.voucher.model

/**
 * An item the shop's voucher pages hand to the list: the point header, a voucher or an error.
 */
interface DisplayModel
