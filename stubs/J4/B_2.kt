// Stand-in for kotlin-reflect's ReportLevel (generated name J4.B_2): `a` is its description.
package J4

enum class B_2(@JvmField val a: String) {
    IGNORE("ignore"),
    WARN("warn"),
    STRICT("strict")
}
