package tz

typealias r_2<T> = kotlinx.coroutines.flow.Flow<T>
