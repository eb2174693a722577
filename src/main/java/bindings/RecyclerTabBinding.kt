package bindings

/** view_recycler_tab: a list (firstView) under its tabs (secondView). */
typealias RecyclerTabBinding = app.binding.SwitchLayoutBinding
