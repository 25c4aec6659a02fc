// Stand-in for the carried decoder library's decoder type (invented name decoding.Decoder).
package decoding;

public interface Decoder {
}
