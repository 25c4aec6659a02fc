// Stand-in for the fold operation of kotlin.coroutines' CombinedContext.toString (generated
// name d4.b_2; `c` is the operation): joins the elements' texts with ", ".
package d4

import kotlin.coroutines.CoroutineContext

object b_2 {
    @JvmField
    val c: (String, CoroutineContext.Element) -> String = { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    }
}
