// Stand-in for a kotlin-reflect declared function descriptor (generated name D4.p_2).
package D4

interface p_2 : A4.s_2
