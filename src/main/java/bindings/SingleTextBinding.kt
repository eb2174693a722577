package bindings

/** A ConstraintLayout holding one text, such as the error view with textError. */
typealias SingleTextBinding = app.binding.TextItemBinding
