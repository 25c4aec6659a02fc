// Stand-in for kotlin-reflect's EnumValue constant (generated name e5.i_2).
package e5

class i_2(@JvmField val a: Z4.b_2, @JvmField val b: Z4.f_2) {
    override fun toString(): String = "${a.i()}.$b"
}
