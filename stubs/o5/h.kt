// Stand-in for kotlin-reflect's DeserializedClassDescriptor (generated name o5.h): `E` its type
// constructor, `i` its class proto (H functions, I properties), `C` its context (`b` the name
// resolver).
package o5

class h(@JvmField val E: A4.e_2.TypeConstructor, @JvmField val i: Proto, @JvmField val C: Context) {
    class Proto(@JvmField val H: List<Any?>, @JvmField val I: List<Any?>)

    class Context(@JvmField val b: Any?)
}
