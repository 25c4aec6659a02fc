// Stand-in for kotlin.sequences.Sequence under the invented name sequence.IterableSequence.
package sequence

typealias IterableSequence = Sequence<Any?>
