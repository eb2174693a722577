package c30

typealias f0_2 = okhttp3.ResponseBody
