// Stand-in for kotlin-reflect's FunctionClassDescriptor (invented name
// y4.FunctionClassDescriptor): `x` its function kind.
package y4

abstract class FunctionClassDescriptor : A4.e_2 {
    abstract val x: Kind

    enum class Kind {
        Function,
        SuspendFunction,
        KFunction,
        KSuspendFunction
    }
}
