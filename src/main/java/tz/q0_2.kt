package tz

typealias q0_2<T> = kotlinx.coroutines.flow.MutableStateFlow<T>
