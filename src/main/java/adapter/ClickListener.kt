package adapter

/** Told which list item was tapped. */
typealias ClickListener<T> = app.base.ItemClickListener<T>
