// Stand-in for kotlin.coroutines.CoroutineContext.Key (generated name d4.j_2).
package d4

interface j_2
