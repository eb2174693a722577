package views

/** The child-view look-up under the name some screens use. */
typealias ChildViews = ViewLookup
