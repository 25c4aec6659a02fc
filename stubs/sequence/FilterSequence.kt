// Stand-in for kotlin.sequences.FilteringSequence (invented name sequence.FilterSequence):
// elements of `sequence` whose predicate result equals `keepWhen`.
package sequence

class FilterSequence(val sequence: Sequence<Any?>, val keepWhen: Boolean, val predicate: (Any?) -> Boolean)
