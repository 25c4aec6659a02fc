// Stand-in for a Ktor Netty connection point (generated name A4.K_2): `c` is the channel's
// ChannelHandlerContext.
package A4

class K_2(@JvmField val c: Any?)
