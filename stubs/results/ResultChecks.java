// Stand-in for Kotlin's kotlin.ResultKt under the invented name results.ResultChecks
// (runtime.ResultChecks's imports point here): throwOnFailure rethrows a failed resume value.
package results;

public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
