// Stand-in for Kotlin's AttributeArrayOwner (kotlin-reflect's ...impl.util.AttributeArrayOwner)
// under the invented name app.util.AttributeArrayOwner: the owner's values live in arrayMap, which
// starts empty.
package app.util

abstract class AttributeArrayOwner {
    protected var arrayMap: ArrayMap = EmptyIndexedStore
}
