package c30

typealias d0_2 = okhttp3.RequestBody
