package w3

typealias y2_2 = androidx.paging.PagingConfig
