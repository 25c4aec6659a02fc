package analytics

import app.bridge2.Capability

/**
 * The plugin registered as "FirebaseAnalytics". The app's code gives it no commands, so it keeps
 * Capability's defaults: any exec call is logged and answered with nothing.
 */
class AnalyticsPlugin : Capability()
