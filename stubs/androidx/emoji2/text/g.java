// Stand-in for androidx.emoji2's EmojiCompat.MetadataRepoLoader (generated name
// androidx.emoji2.text.g): a loads the emoji metadata and reports to the callback.
package androidx.emoji2.text;

import results.Results;

public interface g {
    void a(Results callback);
}
