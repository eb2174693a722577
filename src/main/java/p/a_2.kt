package p

/** androidx.arch.core's Function (what Transformations.map applies) under its shrunk name. */
typealias a_2<I, O> = androidx.arch.core.util.Function<I, O>
