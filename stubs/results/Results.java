// Stand-in for androidx.emoji2's EmojiCompat.MetadataRepoLoaderCallback under the invented name
// results.Results: AppServiceBridge takes it as the emoji metadata loader's callback and calls no
// member of it.
package results;

public abstract class Results {
}
