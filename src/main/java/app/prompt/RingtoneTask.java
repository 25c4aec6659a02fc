package app.prompt;

import kotlinx.coroutines.CoroutineScope;

import core.UnitValue;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.lang.ref.WeakReference;

import results.ResultChecks;

import kotlin.coroutines.Continuation;

import functions.BinaryFunction;

import lifecycle.ActivityHolder;

import suspend.SuspendBlock;

import app.bridge2.Capability;

/**
 * Suspend block that plays the default notification sound count times, one play after another.
 */
public final class RingtoneTask extends SuspendBlock implements BinaryFunction {
    public final int count;
    public final DialogHelper owner;

    public RingtoneTask(int i, DialogHelper dialogHelper, Continuation continuation) {
        super(2, continuation);
        this.count = i;
        this.owner = dialogHelper;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new RingtoneTask(this.count, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RingtoneTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        // Type 2 selects the default notification sound.
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        WeakReference activityRef = Capability.activityRef;
        Ringtone ringtone = RingtoneManager.getRingtone(ActivityHolder.current().getBaseContext(), defaultUri);
        // When no ringtone is available, nothing is played and the block still completes normally.
        if (ringtone != null) {
            // A count of 0 or less plays nothing.
            for (int i = 0; i < this.count; i++) {
                ringtone.play();
                DialogHelper dialogHelper = this.owner;
                int i2 = DialogHelper.playbackState;
                dialogHelper.getClass();
                // waits at most 5 s for each playback to end
                long j = 5000;
                // Polls every 100 ms. The budget drops by 100 per poll, so at most 50 polls happen
                // before the next play, even if the sound is still going.
                while (ringtone.isPlaying() && j > 0) {
                    int i3 = DialogHelper.playbackState;
                    long j2 = j - 100;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException unused) {
                        // The interrupt flag is restored and polling goes on. Because the flag
                        // stays set, later sleeps may return at once, but the budget still runs
                        // out.
                        Thread.currentThread().interrupt();
                    }
                    j = j2;
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
