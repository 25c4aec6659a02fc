// Stand-in for kotlin-reflect's JavaAnnotationMapper names (generated name K4.c_2): b the Target
// argument's name, c the Retention argument's name.
package K4

object c_2 {
    @JvmField
    val b: Z4.f_2 = Z4.f_2("allowedTargets")

    @JvmField
    val c: Z4.f_2 = Z4.f_2("value")
}
