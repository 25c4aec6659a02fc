// Stand-in for kotlin.sequences' GeneratorSequence / TakeWhileSequence (invented name
// sequence.TransformSequence): `input` is the seed function or the source sequence, `operation`
// the next-value function or the predicate.
package sequence

class TransformSequence(val input: Any?, val operation: (Any?) -> Any?)
