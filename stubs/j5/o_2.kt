// Stand-in for a kotlin-reflect resolved descriptor (generated name j5.o_2).
package j5

interface o_2
