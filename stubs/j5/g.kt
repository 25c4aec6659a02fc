// Stand-in for the override strategy of kotlin-reflect's GivenFunctionsMemberScope (generated
// name j5.g): fake overrides go to `a`.
package j5

class g(@JvmField val a: ArrayList<A4.c_2>, @JvmField val b: h)
