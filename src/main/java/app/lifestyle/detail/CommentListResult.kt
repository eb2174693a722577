package app.lifestyle.detail

/**
 * The post detail list: the post first, then its comments; the flags tell whether the last change
 * added or removed a comment. The detail screen's files name it under both names.
 */
typealias CommentListResult = UpdatePostAndComment
