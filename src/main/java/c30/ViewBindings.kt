/*
 * Lets c30 code name androidx's ViewBindings without importing it.
 */
package c30

typealias ViewBindings = androidx.viewbinding.ViewBindings
