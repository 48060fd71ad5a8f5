/*
 * Drives the player's frame loop on a looper thread: each command message updates shared loop
 * state, and NEXT_FRAME ticks run GL jobs, count down startup frames, render and trigger later
 * steps. Focus changes reach native code only while resumed. After every command, a new NEXT_FRAME
 * is queued when the loop is enabled and none is pending, so ticks keep chaining.
 */
package com.unity3d.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PlayerLoopCallback implements Handler.Callback {

    final UnityPlayer.PlayerLoop loop;

    public final boolean handleMessage(Message message) {
		// Returning false for other codes lets the owning Handler process them itself.
		if (message.what != 2269) {
			return false;
		}

        UnityPlayer.LoopCommand loopcommand = (UnityPlayer.LoopCommand)message.obj;        
        if(loopcommand == UnityPlayer.LoopCommand.NEXT_FRAME) {
            // This message was the pending frame request, so the count drops; the re-queue check
            // at the end reads it.
            loop.queuedFrames--;

            // GL jobs run on every tick, even while disabled or paused.
            loop.player.executeGLThreadJobs();

            if(!loop.enabled)
                return true;

            if(!loop.resumed)
                return true;

            // Starting at 2: tick one goes 2 to 1 without rendering, tick two goes 1 to 0 and
            // renders, tick three hides the splash, goes to -1 and renders; after that this block
            // is skipped.
            if(loop.startupFrameCountdown >= 0) {
                if(loop.startupFrameCountdown == 0 && loop.player.getSplashEnabled()) {
                    loop.player.DisableStaticSplashScreen();
                }
                loop.startupFrameCountdown--;
            }

            // frames are only rendered once the startup countdown has reached zero
            boolean quitRequested = false;
            if(loop.startupFrameCountdown <= 0)
                quitRequested = loop.player.nativeRender();

            // A true result from nativeRender makes the player finish.
            if(quitRequested)
                loop.player.finish();

            // Begins counting only once a FRAMES_STARTED command has been handled; reaching 0
            // schedules the ad once, then the count stays at -1.
            if(loop.framesStarted && loop.postStartFrameCountdown >= 0) {
                if(loop.postStartFrameCountdown == 0)
                    loop.player.scheduleAdShow();
                loop.postStartFrameCountdown--;
            }

            // The flag is set when the sent message is handled, not here, so the post-start
            // countdown begins on a later tick.
            if(!loop.player.isFinishing() && !loop.framesStarted) {
                loop.send(UnityPlayer.LoopCommand.FRAMES_STARTED);
            }

        }
		else if (loopcommand == UnityPlayer.LoopCommand.QUIT) {
			// Stops the current thread's looper, ending all message handling for this loop.
			Looper.myLooper().quit();
		}
		else if (loopcommand == UnityPlayer.LoopCommand.ENABLE) {
            loop.enabled = true;
        }
		else if (loopcommand ==  UnityPlayer.LoopCommand.DISABLE) {
            loop.enabled = false;
        }
		else if (loopcommand ==  UnityPlayer.LoopCommand.PAUSE) {
            loop.resumed = false;
        }
		else if (loopcommand ==  UnityPlayer.LoopCommand.RESUME) {
            loop.resumed = true;
            resumeFocusIfPending();
        }
		else if (loopcommand == UnityPlayer.LoopCommand.FOCUS_LOST) {
            // Native code hears of a focus loss only if it was told of focus before.
            if(loop.focusState == UnityPlayer.FocusState.FOCUSED)
            	loop.player.nativeFocusChanged(false);
            loop.focusState = UnityPlayer.FocusState.UNFOCUSED;
        }
		else if (loopcommand == UnityPlayer.LoopCommand.FOCUS_GAINED) {
            // Focus gain is held as pending until the loop is resumed; RESUME checks it again.
            loop.focusState = UnityPlayer.FocusState.PENDING;
            resumeFocusIfPending();
        }
		else if (loopcommand == UnityPlayer.LoopCommand.URL_ACTIVATED) {
            loop.player.nativeSetLaunchURL(loop.player.getLaunchURL());
        }
		else if (loopcommand == UnityPlayer.LoopCommand.PENDING_REQUEST) {
            loop.player.nativeRequestResult(loop.requestArg, loop.requestValue);
        }
		else if (loopcommand == UnityPlayer.LoopCommand.FRAMES_STARTED) {
            loop.framesStarted = true;
        }

        // keep one frame request queued while the loop is enabled
        if (loop.enabled && loop.queuedFrames <= 0) {
            // Since this runs after every command, ENABLE restarts the ticks, and each tick's
            // decrement lets the next one be queued.
            Message.obtain(loop.handler, 2269, UnityPlayer.LoopCommand.NEXT_FRAME).sendToTarget();
            loop.queuedFrames++;
        }

        return true;
    }
    
	/**
	 * Reports focus to native code only when it is pending and the loop is resumed, then marks it
	 * focused so it is reported once.
	 */
	private void resumeFocusIfPending()
    {
    	if (loop.focusState == UnityPlayer.FocusState.PENDING && loop.resumed) {
            loop.player.nativeFocusChanged(true);
            loop.focusState = UnityPlayer.FocusState.FOCUSED;
        }
    }

    PlayerLoopCallback(UnityPlayer.PlayerLoop playerloop) {
        super();
        loop = playerloop;
    }
}
