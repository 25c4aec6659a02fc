// Stand-in for a kotlin-reflect Java member (generated name F4.b_2).
package F4

interface b_2
