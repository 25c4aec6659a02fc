// Stand-in for the body side of a Ktor server call under the invented name body.Body; no member of
// it is used.
package body;

public interface Body {
}
