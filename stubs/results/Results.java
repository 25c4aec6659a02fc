// Stand-in under the invented name results.Results. Its static checkResult is Kotlin's
// kotlin.ResultKt.throwOnFailure (a failed resume value is rethrown). AppServiceBridge also uses
// the name as the type of the emoji metadata loader's callback (androidx.emoji2's
// EmojiCompat.MetadataRepoLoaderCallback); it calls no member of it.
package results;

public abstract class Results {
    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
