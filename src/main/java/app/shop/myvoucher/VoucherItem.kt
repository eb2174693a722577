package app.shop.myvoucher

/** A row of the my-vouchers list under the name the list's handlers use. */
typealias VoucherItem = VoMyVoucher
