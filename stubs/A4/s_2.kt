// Stand-in for kotlin-reflect's FunctionDescriptor (generated name A4.s_2).
package A4

interface s_2 : c_2
