package sharing

import app.bridge2.Capability

/**
 * The "SocialSharing" plugin. Its FileProvider (capabilities.socialSharing.FileProvider, which
 * hands out content URIs for shared files) and ShareChooserPendingIntent (the receiver that keeps
 * the component chosen in the share sheet) are declared in the manifest; it takes no commands of
 * its own.
 */
class SocialSharingPlugin : Capability(0)
