// Stand-in for kotlin-reflect's ProtoBuf.Property (generated name U4.G_2): `w` the name index.
package U4

class G_2(@JvmField val w: Int)
