// Stand-in for the carried decoder library's decode options (invented name decoding.DecodeOptions):
// the settings a decoder reads while decoding.
package decoding;

public class DecodeOptions {
}
