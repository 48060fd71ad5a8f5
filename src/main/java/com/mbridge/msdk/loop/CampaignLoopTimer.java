/*
 * Keeps reward-video units on two queues, primary before standby, and walks them one unit at a
 * time to preload their campaigns. The shared instance owns a Handler: a periodic message (what 1)
 * calls restartLoop to begin a new round once both queues are idle, and a load-next message (what
 * 2) calls loadNextUnit. loadNextUnit picks the next unit and asks shouldLoadUnit whether its
 * stored campaign state calls for a load; it then either loads the unit through loadUnit or moves
 * on. Each step posts the following one only when it ends, from the loader's callback or straight
 * from shouldLoadUnit, so units follow one another as a chain. startLoop must run first to fill
 * the queues from the database, set up the DAOs and settings, and schedule the first check.
 */
package com.mbridge.msdk.loop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.SDKController;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.db.LoopUnitDao;
import com.mbridge.msdk.foundation.entity.LoopUnit;
import com.mbridge.msdk.foundation.tools.ExceptionLogger;
import com.mbridge.msdk.reward.adapter.RewardLoadListener;
import com.mbridge.msdk.reward.adapter.RewardVideoLoader;
import com.mbridge.msdk.videocommon.setting.RewardSetting;
import com.mbridge.msdk.videocommon.setting.RewardSettingManager;

import java.util.LinkedList;
import java.util.List;

public final class CampaignLoopTimer {
    /**
     * The timer is stopped.
     */
    boolean stopped = false;

    /**
     * The primary unit queue.
     */
    LinkedList<LoopUnit> primaryQueue = new LinkedList<>();

    /**
     * The standby unit queue.
     */
    LinkedList<LoopUnit> secondaryQueue = new LinkedList<>();

    /**
     * The current index of primaryQueue.
     */
    int primaryIndex = 0;

    /**
     * The current index of secondaryQueue.
     */
    int secondaryIndex = 0;

    /**
     * The delay between two loop checks.
     */
    long intervalMillis;
    /**
     * LoopTimerHandler calls Handler's no-argument constructor, so this handler is bound to the
     * Looper of the thread that first calls getInstance.
     */
    Handler handler;
    /**
     * These four are filled lazily by startLoop. Until then, enqueuePrimary and enqueueSecondary
     * keep units only in memory, and shouldLoadUnit loads a unit without checking its state.
     */
    private CampaignDao campaignDao;
    private DatabaseHelper dbHelper;
    private LoopUnitDao unitDao;
    private RewardSetting rewardSetting;

    private CampaignLoopTimer() {
        handler = new LoopTimerHandler(this);
    }

    /**
     * The holder class is initialized on the first call, so the timer and its Handler are built on
     * that calling thread, which must already have a Looper.
     */
    public static CampaignLoopTimer getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Start to loop campaigns.
     */
    public final void startLoop(long delay) {

        if (dbHelper == null) {
            dbHelper = DatabaseHelper.getInstance(SDKController.getInstance().getContext());
        }

        if (unitDao == null) {
            unitDao = LoopUnitDao.getInstance(dbHelper);
        }

        // standby units are stored with type 287, primary units with type 94
        List<LoopUnit> secondaryList = unitDao.getUnits(287);

        // Stored units are copied into the queue on every call, and each is also passed through
        // enqueueSecondary, which adds and stores it again only when the queue holds no equal
        // unit.
        if (secondaryList != null) {
            secondaryQueue.addAll(secondaryList);
            for (LoopUnit unit : secondaryList) {
                enqueueSecondary(unit.getPlacementId(), unit.getUnitId());
            }
        }

        List<LoopUnit> primaryList = unitDao.getUnits(94);
        if (primaryList != null) {
            primaryQueue.addAll(primaryList);
            for (LoopUnit unit : primaryList) {
                enqueuePrimary(unit.getPlacementId(), unit.getUnitId());
            }
        }

        if (campaignDao == null) {
            campaignDao = CampaignDao.getInstance(dbHelper);
        }

        if (rewardSetting == null) {
            rewardSetting = RewardSettingManager.getInstance().getRewardSetting();
        }

        // The same value is the delay before the first check and the period between later checks.
        this.intervalMillis = delay;
        stopped = false;

        // Clearing stopped above lets this periodic chain keep rescheduling itself in
        // LoopTimerHandler.
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, intervalMillis);
    }

    /**
     * Checks the stored state of the unit and queues the next unit when this one is skipped.
     *
     * @return whether the unit should be loaded.
     */
    private boolean shouldLoadUnit(LoopUnit unit) {

        String unitId;
        boolean shouldLoad = false;

        // A missing unit or id returns false without posting the next-unit message, unlike the
        // other skip paths.
        if (unit == null || TextUtils.isEmpty(unit.getUnitId())) {
            return shouldLoad;
        }

        unitId = unit.getUnitId();

        try {

            // Set before the lookup, so a missing campaignDao loads the unit without a state
            // check, and an exception thrown by the lookup also leaves true.
            shouldLoad = true;

            long timeout = 0;

            if (campaignDao == null) {
                return shouldLoad;
            }

            if (rewardSetting != null) {
                timeout = rewardSetting.getCacheTimeout();
            }

            // State 1 loads the unit, -1 drops it from its queue and from storage, and any other
            // value skips it for this round; with no reward setting the timeout is 0.
            switch (campaignDao.getCampaignState(unitId, timeout)) {
                case -1:
                    if (!TextUtils.isEmpty(unitId)) {
                        if (primaryQueue != null && primaryQueue.contains(unit)) {
                            primaryQueue.remove(unit);
                            // loadNextUnit has already advanced the index past this unit, so
                            // removing it and stepping back keeps the index on the next unit. For
                            // [A, B, C], taking A moves the index to 1; A is removed, leaving [B,
                            // C], and the index returns to 0, pointing at B.
                            primaryIndex--;
                        } else {
                            if (secondaryQueue != null && secondaryQueue.contains(unit)) {
                                secondaryQueue.remove(unit);
                                secondaryIndex--;
                            }
                        }
                        if (unitDao != null) {
                            unitDao.deleteUnit(unitId);
                        }
                    }
                    shouldLoad = false;
                    break;
                case 1:
                    shouldLoad = true;
                    break;
                default:
                    shouldLoad = false;
                    break;
            }

            if (!shouldLoad) {
                // A skipped unit has no load callback to advance the loop, so the next unit is
                // requested here.
                handler.sendMessage(handler.obtainMessage(2));
            }
        } catch (Throwable e) {
            ExceptionLogger.log("LoopTimer", e.getMessage(), e);
        }

        return shouldLoad;
    }

    /**
     * Loads the unit and queues the next unit once the load has finished.
     */
    final void loadUnit(String placementId, String unitId, final boolean isBackup) {
        try {
            // With no context the method returns without posting the next-unit message.
            Context context = SDKController.getInstance().getContext();
            if (context == null) {
                return;
            }

            final RewardVideoLoader loader = new RewardVideoLoader(context, placementId, unitId);

            loader.setBackup(isBackup);

            loader.setListener(new RewardLoadListener() {
                @Override
                public final void onLoadStart() {
                }

                @Override
                public final void onLoadSuccess(final String unitId) {
                    // Success and failure both advance to the next unit, and the listener is then
                    // cleared from the loader.
                    handler.sendMessage(handler.obtainMessage(2));
                    loader.setListener(null);
                }

                @Override
                public final void onLoadFailed(final String unitId) {
                    handler.sendMessage(handler.obtainMessage(2));
                    loader.setListener(null);
                }

            });
            loader.load(1, 8000, false);
        } catch (Exception e) {
            // If building or starting the loader throws, no next-unit message is sent.
            ExceptionLogger.log("LoopTimer", e.getMessage(), e);
        }
    }

    public final void enqueuePrimary(String placementId, String unitId) {
        // List.contains uses LoopUnit's equals on a fresh unit, so a unit already queued is
        // neither added nor stored again.
        if (!primaryQueue.contains(new LoopUnit(placementId, unitId, 94))) {
            primaryQueue.add(new LoopUnit(placementId, unitId, 94));

            if (unitDao != null) {
                unitDao.insertUnit(placementId, unitId, 94);
            }
        }
    }

    public final void enqueueSecondary(String placementId, String unitId) {
        // Works like enqueuePrimary, but for the standby queue and its stored type.
        if (!secondaryQueue.contains(new LoopUnit(placementId, unitId, 287))) {
            secondaryQueue.add(new LoopUnit(placementId, unitId, 287));
            if (unitDao != null) {
                unitDao.insertUnit(placementId, unitId, 287);
            }
        }
    }

    /**
     * Restarts both queues when neither of them is in the middle of a loop.
     */
    static void restartLoop(CampaignLoopTimer timer, long interval) {
        // A queue counts as idle when it is empty, has not started (index 0) or has passed its
        // last unit; only when both are idle are the indices reset and a load-next message sent.
        // Primary index 3 of 3 with secondary index 0 of 2 restarts, while primary index 1 of 3
        // does nothing.
        if (timer.primaryQueue == null || timer.primaryQueue.size() <= 0 || timer.primaryIndex == 0
                || timer.primaryQueue.size() <= timer.primaryIndex) {
            if (timer.secondaryQueue == null || timer.secondaryQueue.size() <= 0 || timer.secondaryIndex == 0
                    || timer.secondaryQueue.size() <= timer.secondaryIndex) {
                timer.secondaryIndex = 0;
                timer.primaryIndex = 0;
                timer.handler.sendMessage(timer.handler.obtainMessage(2));
            }
        }
    }

    static void loadNextUnit(CampaignLoopTimer timer) {
        try {
            // Primary units are served before any standby unit. Each index is advanced before the
            // state check, so a removal in shouldLoadUnit can step it back.
            if (timer.primaryQueue != null && timer.primaryQueue.size() > 0
                    && timer.primaryIndex < timer.primaryQueue.size()) {
                // 循环主推
                final LoopUnit unit = timer.primaryQueue.get(timer.primaryIndex);
                ++timer.primaryIndex;

                if (timer.shouldLoadUnit(unit)) {
                    timer.loadUnit(unit.getPlacementId(), unit.getUnitId(),
                            false);
                }
            } else if (timer.secondaryQueue != null && timer.secondaryQueue.size() > 0
                    && timer.secondaryIndex < timer.secondaryQueue.size()) {
                // 循环备推
                final LoopUnit unit = timer.secondaryQueue.get(timer.secondaryIndex);
                ++timer.secondaryIndex;

                if (timer.shouldLoadUnit(unit)) {
                    timer.loadUnit(unit.getPlacementId(), unit.getUnitId(),
                            true);
                }
            } else {
                // the round has finished
                timer.primaryIndex = timer.secondaryIndex = 0;
            }
        } catch (Throwable e) {
            ExceptionLogger.log("LoopTimer", e.getMessage(), e);
        }
    }

    /**
     * Holder-class singleton: the JVM initializes this class, and so builds the timer, on the
     * first getInstance call.
     */
    static final class InstanceHolder {
        static CampaignLoopTimer instance = new CampaignLoopTimer();
    }
}
