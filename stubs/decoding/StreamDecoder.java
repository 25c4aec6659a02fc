// Stand-in for the carried decoder library's stream decoder (invented name decoding.StreamDecoder):
// decodes the whole input stream with the given options.
package decoding;

import java.io.InputStream;

public interface StreamDecoder extends Decoder {
    Object decode(InputStream input, DecodeOptions options);
}
