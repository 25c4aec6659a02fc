// Stand-in for a kotlin-reflect type holder (generated name q5.g): f() gives the type.
package q5

abstract class g {
    abstract fun f(): Any?
}
