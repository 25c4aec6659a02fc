// Stand-in for kotlin-reflect's PropertyDescriptor (generated name A4.M_2).
package A4

interface M_2 : c_2
