// Stand-in for a kotlin-reflect deserialized annotations owner (generated name o5.s_2): `B`
// holds the components (`a`) and the name resolver (`b`), `C` the container.
package o5

class s_2(@JvmField val B: Parts, @JvmField val C: Any?) {
    class Parts(@JvmField val a: Any?, @JvmField val b: Any?)
}
