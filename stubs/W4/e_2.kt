// Stand-in for kotlin-reflect's NameResolver (generated name W4.e_2).
package W4

interface e_2 {
    fun getString(index: Int): String
}
