// Stand-in for Kotlin's ArrayMap (kotlin-reflect's ...impl.util.ArrayMap; the common type of the
// stores an AttributeArrayOwner holds, named app.util.ArrayMap here): values kept under small int
// indexes.
package app.util

abstract class ArrayMap {
    abstract fun size(): Int

    abstract fun set(index: Int, value: Any)
}
