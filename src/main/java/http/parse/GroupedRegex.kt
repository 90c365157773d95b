/*
 * Pairs a regex fragment with its group count; capturing wraps the fragment in parentheses and
 * counts one more group.
 */
package http.parse

class GroupedRegex(
    regexRaw: String,
    groupsCount: Int = 0,
    capturing: Boolean = false
) {
    val regex = if (capturing) "($regexRaw)" else regexRaw
    val groupsCount = if (capturing) (groupsCount + 1) else groupsCount
}
