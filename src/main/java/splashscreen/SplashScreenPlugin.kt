package splashscreen

import androidx.core.splashscreen.SplashScreen

import app.bridge2.Capability

/**
 * The "SplashScreen" plugin. MainActivity installs the splash screen before its content is set
 * and hands it to every plugin as the "setupSplashScreen" event; this plugin keeps it. It takes no
 * commands.
 */
class SplashScreenPlugin : Capability(0) {

    /** The splash screen of the running activity, once the activity has set it up. */
    var splashScreen: SplashScreen? = null

    override fun onMessage(message: Any, action: String) {
        if (action == "setupSplashScreen" && message is SplashScreen) {
            splashScreen = message
        }
    }
}
