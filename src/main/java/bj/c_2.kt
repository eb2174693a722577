package bj

/** RxBinding's text-change event (text, start, before, count) under its shrunk name. */
typealias c_2 = com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
