// Stand-in for the carried I/O library's buffer owner (invented name streams.FlagKeys): the channel
// its readers read for, and a release once it is disposed.
package streams;

public class FlagKeys {
    public Object channel;
    public boolean released;

    public void release() {
        released = true;
    }
}
