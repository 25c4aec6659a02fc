// Stand-in for kotlin-reflect's DescriptorRendererImpl (generated name b5.g): `a_3` its options.
package b5

class g(@JvmField val a_3: k_2)
