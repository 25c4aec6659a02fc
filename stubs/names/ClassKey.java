// Stand-in for kotlin-reflect's ClassId (invented name names.ClassKey): a top-level class named by a
// Name; equal names give equal keys.
package names;

public final class ClassKey {
    public final Name name;

    private ClassKey(Name name) {
        this.name = name;
    }

    public static ClassKey of(Name name) {
        return new ClassKey(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassKey && ((ClassKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
