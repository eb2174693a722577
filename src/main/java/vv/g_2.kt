package vv

/** RxJava 2's SubscriptionHelper under its shrunk name (`cancel` stops a subscriber). */
typealias g_2 = io.reactivex.internal.subscriptions.SubscriptionHelper
