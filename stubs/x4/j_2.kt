// Stand-in for kotlin-reflect's PrimitiveType (generated name x4.j_2).
package x4

/**
 * Only four of the eight constants of kotlin-reflect's PrimitiveType, so ordinals differ from it.
 */
enum class j_2 {
    BYTE,
    SHORT,
    INT,
    LONG
}
