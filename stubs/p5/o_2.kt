// Stand-in for kotlin-reflect's StorageManager (generated name p5.o_2).
package p5

interface o_2
