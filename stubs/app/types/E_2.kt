// Stand-in for a kotlin-reflect type holder (generated name app.types.E_2): `a` the held value.
package app.types

class E_2(@JvmField val a: Any?)
