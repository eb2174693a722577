package app.lifestyle2

// The feed's grid spacings: 1dp around each photo of the 3-column photo grid, and the 8dp/4dp
// column margins of the 2-column post grid.
typealias PhotoGridDecoration = RecyclerItemOffsetDecoration

typealias PostGridDecoration = GridSpacingDecoration
