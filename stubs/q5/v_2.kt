// Stand-in for kotlin-reflect's KotlinType (generated name q5.v_2): F0() its member scope.
package q5

abstract class v_2 {
    abstract fun F0(): Any?
}
