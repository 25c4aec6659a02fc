// Stand-in for kotlin-reflect's CallableMemberDescriptor (generated name A4.c_2).
package A4

interface c_2 : j_2
