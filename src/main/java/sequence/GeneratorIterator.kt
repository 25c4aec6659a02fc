package sequence

/**
 * Provides a value iterator that uses a seed as initializer to compute the next value.
 * The next value is available before the `next` operation is invoked.
 */
class GeneratorIterator(val source: TransformSequence) : Iterator<Any> {
  var nextValue: Any? = null

  /** Indicates the state of [nextValue] */
  var state = -2 // -2 for initial unknown, -1 for unknown, 0 for done, 1 for continue

  fun computeNext() {
    // The first value comes from calling the seed function; each later one is the operation
    // applied to the previous value. A null result ends the sequence.
    nextValue = if (state == -2) (source.input as () -> Any?)() else source.operation(this.nextValue!!)
    state = if (nextValue == null) 0 else 1
  }

  override fun hasNext(): Boolean {
    if (state < 0) computeNext()
    return state == 1
  }

  override fun next(): Any {
    if (state < 0) computeNext()
    check(state != 0) { throw NoSuchElementException() }
    val result = nextValue as Any
    // -1, not -2, so the next value is derived from this result rather than from the seed.
    state = -1
    return result
  }
}
