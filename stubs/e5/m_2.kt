// Stand-in for kotlin-reflect's IntegerValueTypeConstructor (generated name e5.m_2): `a` the
// module, `b` the possible types, `c` the value.
package e5

class m_2(@JvmField val a: D4.E_2, @JvmField val b: Collection<q5.v_2>, @JvmField val c: Any?)
