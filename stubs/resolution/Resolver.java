// Stand-in for a visitor interface of kotlin-reflect (invented name resolution.Resolver): told of
// each class key met, then of the end.
package resolution;

import names.ClassKey;

import options.Options;

public interface Resolver {
    Resolution onSettingChanged(ClassKey setting, Options options);

    void onStop();
}
