// Stand-in for core-splashscreen's SplashScreenViewProvider (invented name
// app.splashscreen.SplashHolder): impl is the view holder behind it (M1_2 in its view role, whose J
// gives the splash view).
package app.splashscreen;

public final class SplashHolder {
    public final Object impl;

    public SplashHolder(Object impl) {
        this.impl = impl;
    }
}
