/*
 * Runs the timer's two message kinds on this handler's thread: what 2 loads the next unit, and
 * what 1 restarts an idle round and reschedules itself every intervalMillis.
 */
package com.mbridge.msdk.loop;

import android.os.Handler;
import android.os.Message;

final class LoopTimerHandler extends Handler {

    final CampaignLoopTimer timer;

    LoopTimerHandler(CampaignLoopTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Holding the timer's lock makes each message's queue and index changes one step against
        // other code that locks the timer.
        synchronized (timer) {
            switch (msg.what) {
                // load the next unit
                case 2:
                    CampaignLoopTimer.loadNextUnit(timer);
                    break;

                // periodic loop check
                case 1:

                    // Once stopped is set, the check is not rescheduled and the periodic chain
                    // ends.
                    if (timer.stopped) {
                        break;
                    }

                    CampaignLoopTimer.restartLoop(timer, timer.intervalMillis);

                    sendMessageDelayed(obtainMessage(1), timer.intervalMillis);

                    break;
                default:
                    break;
            }
        }
    }
}
