// Stand-in for core-splashscreen's SplashScreen.OnExitAnimationListener (invented name
// app.splash.SplashListener): told when the splash screen view is about to go.
package app.splash;

import app.splashscreen.SplashHolder;

public interface SplashListener {
    void onExit(SplashHolder holder);
}
