// Stand-in for an array-backed map of the library (invented name util.ArrayBackedMap): `data`
// holds its slots, null for an empty one.
package util

class ArrayBackedMap(@JvmField val data: Array<Any?>)
