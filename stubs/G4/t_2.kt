// Stand-in for kotlin-reflect's Java enum value annotation argument (generated name G4.t_2):
// `b` is the enum constant.
package G4

class t_2(@JvmField val b: Enum<*>)
