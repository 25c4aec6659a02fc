// Stand-in for kotlin-reflect's GivenFunctionsMemberScope (generated name j5.h): `a` the storage
// manager, `b` the containing class, h() computeDeclaredFunctions.
package j5

abstract class h(@JvmField val a: p5.o_2, @JvmField val b: A4.e_2) {
    abstract fun h(): List<Any>
}
