package sequence

import collections.IteratorState
import util.ArrayBackedMap

/**
 * Iterator shared by three sources, selected by [mode]: a [FilterSequence] (elements whose
 * predicate result equals its expected value), a [TransformSequence] (elements up to the first
 * one its operation rejects) and an [ArrayBackedMap] (its non-null slots).
 */
class MultiModeIterator : Iterator<Any?> {
  /**
   * The filter source's iterator is pulled lazily; stage -1 means no element has been looked at
   * yet.
   */
  constructor(filter: FilterSequence) : super() {
    mode = MODE_FILTER
    this.source = filter
    this.state = filter.sequence.iterator()
    this.stage = -1
    this.nextValue = null
  }

  constructor(transform: TransformSequence) : super() {
    mode = MODE_TAKE_WHILE
    this.source = transform
    this.state = (transform.input as Sequence<*>).iterator()
    this.stage = -1
    this.nextValue = null
  }

  constructor(list: ArrayBackedMap) : super() {
    mode = MODE_COLLECTION
    this.source = list
    this.state = IteratorState.NotReady
    this.stage = -1
  }

  val mode: Int
  val source: Any
  var state: Any? = null
  var nextValue: Any? = null

  /**
   * Filter and take-while modes: -1 = not yet computed, 1 = next value is buffered, 0 = done.
   * Collection mode: index of the current slot.
   */
  var stage: Int = -1

  /**
   * Advances a filtered iteration, skipping elements that do not match the predicate. The
   * matching element is buffered in [nextValue].
   */
  fun advanceFiltered() {
    val filter = source as FilterSequence
    val iter = state as Iterator<*>
    while (iter.hasNext()) {
      val item = iter.next()
      // keepWhen chooses which elements pass: true keeps predicate matches, false keeps the rest.
      if (filter.predicate(item) == filter.keepWhen) {
        nextValue = item
        stage = 1
        return
      }
    }
    // Reaching here means the source iterator is exhausted, so stage stays 0 and no further
    // elements are read.
    stage = 0
  }

  /**
   * Takes the next element while the operation accepts it; the first rejected element ends
   * the iteration.
   */
  fun advanceWhileMatching() {
    val transform = source as TransformSequence
    val iter = state as Iterator<*>
    // Only one element is examined per call; a rejected element is consumed and ends the iteration
    // for good, since stage 0 is never reset.
    if (iter.hasNext()) {
      val item = iter.next()
      if (transform.operation(item) as Boolean) {
        stage = 1
        nextValue = item
        return
      }
    }
    stage = 0
  }

  override fun hasNext(): Boolean {
    when (mode) {
      MODE_FILTER -> {
        if (stage == -1) advanceFiltered()
        return stage == 1
      }

      MODE_TAKE_WHILE -> {
        if (stage == -1) advanceWhileMatching()
        return stage == 1
      }

      else -> {
        require(state != IteratorState.Failed)
        when (state) {
          IteratorState.Ready -> return true
          IteratorState.Done -> return false
          else -> {
            // The state is Failed during the scan, so if the scan throws, later calls stop at the
            // require above.
            state = IteratorState.Failed
            // stage starts at -1, so the first scan begins at slot 0; after a value at slot 3 the
            // next scan starts at 4.
            var i = stage + 1
            stage = i
            val elements = (source as ArrayBackedMap).data
            while (i < elements.size) {
              if (elements[i] != null) break
              stage = ++i
            }
            // stage equal to the array size means no non-null slot remained.
            if (stage >= elements.size) {
              state = IteratorState.Done
            } else {
              nextValue = elements[stage]
              state = IteratorState.Ready
            }
          }
        }

        return state == IteratorState.Ready
      }
    }
  }

  override fun next(): Any? {
    when (mode) {
      MODE_FILTER -> {
        if (stage == -1) advanceFiltered()
        if (stage == 0) throw NoSuchElementException()
        val res = nextValue
        // Clearing the buffer drops the reference, and stage -1 makes the next call fetch a fresh
        // element.
        nextValue = null
        stage = -1
        return res
      }

      MODE_TAKE_WHILE -> {
        if (stage == -1) advanceWhileMatching()
        if (stage == 0) throw NoSuchElementException()
        val res = nextValue
        nextValue = null
        stage = -1
        return res
      }

      else -> {
        if (!hasNext()) throw NoSuchElementException()
        // NotReady makes the next hasNext scan onward from the slot just returned.
        state = IteratorState.NotReady
        return nextValue
      }
    }
  }

  private companion object {
    const val MODE_FILTER = 0
    const val MODE_TAKE_WHILE = 1
    const val MODE_COLLECTION = 2
  }
}
