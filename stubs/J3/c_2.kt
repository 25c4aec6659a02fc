// Stand-in for Ktor's CaseInsensitiveMap (generated name J3.c_2); Ktor's class does the work.
package J3

import io.ktor.util.CaseInsensitiveMap

class c_2 : MutableMap<String, MutableList<String>> by CaseInsensitiveMap<MutableList<String>>()
