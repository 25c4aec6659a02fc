// Stand-in for kotlin.collections' AbstractIterator State (invented name
// collections.IteratorState).
package collections

enum class IteratorState {
    Ready,
    NotReady,
    Done,
    Failed
}
