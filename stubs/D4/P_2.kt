// Stand-in for a kotlin-reflect function descriptor, checked beside property descriptors
// (generated name D4.P_2).
package D4

interface P_2 : A4.j_2
