// Stand-in for a ktor-io channel type (generated name io.ktor.utils.io.G_2) that a frame reader
// keeps in its suspended state; no member of it is used.
package io.ktor.utils.io;

public interface G_2 {
}
