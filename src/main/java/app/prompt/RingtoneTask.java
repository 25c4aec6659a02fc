/*
 * Plays the default notification sound count times in a row as a coroutine body. create builds a
 * fresh instance with the same count and owner bound to the given continuation, invoke runs that
 * instance through invokeSuspend, and invokeSuspend does the playback. The calling thread is
 * blocked while each sound plays.
 */
package app.prompt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import lifecycle.ActivityHolder;

import suspend.SuspendBlock;

public final class RingtoneTask extends SuspendBlock implements Function2<Object, Object, Object> {
    public final int count;
    public final DialogHelper owner;

    public RingtoneTask(int count, DialogHelper owner, Continuation continuation) {
        super(2, continuation);
        this.count = count;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new RingtoneTask(this.count, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RingtoneTask) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure passed in before a sound is played.
        ResultKt.throwOnFailure(result);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(ActivityHolder.current().getBaseContext(), defaultUri);
        // Nothing plays if no ringtone could be obtained, or if count is zero or negative.
        if (ringtone != null) {
            for (int i = 0; i < this.count; i++) {
                ringtone.play();
                // waits at most 5 s for each playback to end
                long remaining = 5000;
                // Polls every 100 ms for at most 50 rounds, so the next repetition starts after
                // about 5 s at most even if the sound has not finished.
                while (ringtone.isPlaying() && remaining > 0) {
                    long next = remaining - 100;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException unused) {
                        // Restores the interrupt flag; with the flag set, each later sleep throws
                        // at once, so the remaining waits end almost immediately.
                        Thread.currentThread().interrupt();
                    }
                    remaining = next;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
