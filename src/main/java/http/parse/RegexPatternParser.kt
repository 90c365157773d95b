/*
 * Adapts a Kotlin Regex to ktor's Parser and ParseResult types, which the suppressions make
 * reachable though they are internal to ktor. A map from names to group indexes decides which
 * captured groups end up in the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE")
package http.parse

import io.ktor.http.parsing.ParseResult
import io.ktor.http.parsing.Parser

class RegexPatternParser(private val expression: Regex, private val indexes: Map<String, List<Int>>) : Parser {

    override fun match(input: String): Boolean = expression matches input

    override fun parse(input: String): ParseResult? {
        val matchResult = expression.matchEntire(input)
        // When the whole input does not match, the result is null rather than an empty
        // ParseResult.
        if (matchResult == null || matchResult.value.length != input.length) {
            return null
        }
        val results = mutableMapOf<String, List<String>>()
        for ((key, indexes) in indexes) {
            // Because states is rebuilt for each index, a key keeps only its last matched group:
            // with indexes [1, 3] both matching, it holds only group 3's text. A key whose groups
            // all go unmatched is left out.
            for (it in indexes) {
                val states = mutableListOf<String>()
                matchResult.groups[it]?.let {
                    states.add(it.value)
                }
                if (states.isNotEmpty()) {
                    results[key] = states
                }
            }
        }
        return ParseResult(results)
    }
}
