// Stand-in for a kotlin-reflect deserialized package scope (generated name n5.c_2): `A` holds
// in `i` the classes it knows.
package n5

class c_2(@JvmField val A: Holder) {
    class Holder(@JvmField val i: Any?)
}
