package network

import app.bridge2.Capability

/**
 * The "NetworkInformation" plugin: registered under its name; it takes no commands.
 */
class NetworkInformationPlugin : Capability(0)
