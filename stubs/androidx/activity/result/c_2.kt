// Stand-in for androidx.activity's ActivityResultLauncher under the generated name
// androidx.activity.result.c_2: the served launcher itself, for any input.
package androidx.activity.result

typealias c_2 = ActivityResultLauncher<Any?>
