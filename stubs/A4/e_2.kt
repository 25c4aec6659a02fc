// Stand-in for kotlin-reflect's ClassDescriptor (generated name A4.e_2): I() is the type
// constructor, n() the default type.
package A4

interface e_2 : j_2 {
    fun I(): TypeConstructor

    fun n(): q5.v_2

    /** The class's type constructor; e() gives its supertypes. */
    interface TypeConstructor {
        fun e(): Collection<q5.v_2>
    }
}
