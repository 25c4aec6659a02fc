// Stand-in for Ktor's TypeInfo (the type a call's body is received as) under the invented name
// typeinfo.ReceiveType; no member of it is used.
package typeinfo;

public final class ReceiveType {
}
