package diagnostic

import app.bridge2.Capability

/**
 * The "Diagnostic" plugin: registered under its name; it takes no commands.
 */
class DiagnosticPlugin : Capability(0)
