package app.view

/** An item of a lifestyle post list: the post, one of its comments, an explore item or the empty row. */
interface LifeStyleCommentItem
