// Stand-in for kotlin-reflect's ProtoBuf.Function (generated name U4.y_2): `w` the name index.
package U4

class y_2(@JvmField val w: Int)
