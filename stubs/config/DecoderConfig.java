// Stand-in for the carried decoder library's configuration (invented name config.DecoderConfig): the
// decode options it holds.
package config;

import decoding.DecodeOptions;

public class DecoderConfig {
    public DecodeOptions options;
}
