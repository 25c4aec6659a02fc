package advertiser

import app.bridge2.Capability

/**
 * The "Advertiser" plugin: registered under its name; it takes no commands.
 */
class AdvertiserPlugin : Capability(0)
