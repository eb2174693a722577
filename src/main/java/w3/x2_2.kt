package w3

typealias x2_2<K, V> = androidx.paging.Pager<K, V>
