package c30

typealias v_2 = okhttp3.MediaType
