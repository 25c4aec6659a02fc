// Stand-in for the fold operation of kotlin.coroutines' CombinedContext.toString (generated
// name d4.b_2; `c` is the operation): joins the elements' texts with ", ".
package d4

object b_2 {
    @JvmField
    val c: l4.c_2 = l4.c_2 { acc, element ->
        val text = acc as String
        if (text.isEmpty()) element.toString() else "$text, $element"
    }
}
