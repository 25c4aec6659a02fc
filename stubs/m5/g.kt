// Stand-in for kotlin-reflect's ClassDeserializer (generated name m5.g): `c` the classes never
// deserialized.
package m5

object g {
    @JvmField
    val c: Set<Z4.b_2> = setOf(Z4.b_2.j(Z4.c_2("kotlin.Cloneable")))
}
