// Stand-in for http-cio's CharArrayBuilder (invented name text.TextBuffer): text built up in
// chunks, read as a CharSequence.
package text;

public interface TextBuffer extends CharSequence {
}
