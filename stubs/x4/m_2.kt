// Stand-in for kotlin-reflect's StandardNames.FqNames (generated name x4.m_2): p
// extensionFunctionType, q contextFunctionTypeParams, v annotationRetention.
package x4

import Z4.c_2

object m_2 {
    @JvmField
    val p: c_2 = c_2("kotlin.ExtensionFunctionType")

    @JvmField
    val q: c_2 = c_2("kotlin.ContextFunctionTypeParams")

    @JvmField
    val v: c_2 = c_2("kotlin.annotation.Retention")
}
