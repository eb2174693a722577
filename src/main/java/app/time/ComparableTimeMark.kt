/*
 * Combines the TimeMarkBase marker with ordering against other comparable time marks.
 */
package app.time

public interface ComparableTimeMark : TimeMarkBase, Comparable<ComparableTimeMark>
