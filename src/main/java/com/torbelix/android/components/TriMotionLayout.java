/*
 * Lets this MotionLayout run its normal start-to-end transition and also take a detour to one
 * extra constraint set and come back. The start and end ids are taken from the layout's initial
 * transition in init, or set through setStartEndStates. reset re-applies that pair at progress 0.
 * transitionToExtra animates toward the extra id. returnFromExtra raises extraMode before
 * animating back, and onTransitionCompleted uses that flag to restore the start/end transition
 * once the return lands.
 */
package com.torbelix.android.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.torbelix.android.utils.TentaUtils;

// Motion layout with a start/end transition plus an extra state that can be
// entered from the current state and left again back to the start/end transition.
public class TriMotionLayout extends ListenableMotionLayout {

    private static final String TAG = "trimo";

    private int startState;
    private  int endState;
    private int extraState;
    /**
     * Set by returnFromExtra and cleared by reset or the next completed transition; it marks the
     * active transition as the detour rather than the start/end pair.
     */
    private boolean extraMode;


    public TriMotionLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public TriMotionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TriMotionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs right after the super constructor, so these are the ids of the layout's initial
        // transition.
        startState = getStartState();
        endState = getEndState();
    }



    // ------------------------------------------------------------------------------
    //              STATES
    // ------------------------------------------------------------------------------
    public void setStartEndStates(int newStart, int newEnd) {
        if (startState == newStart && endState == newEnd) {
            return;
        }

        startState = newStart;
        endState = newEnd;
        // Only a real change rebuilds the transition, and reset also drops progress to 0,
        // discarding the current position.
        reset();
    }


    public void setExtraState(int newExtra) {
        if (extraState == newExtra) {
            return;
        }

        // Only stores the id; nothing moves until transitionToExtra is called.
        extraState = newExtra;
    }


    public void resume() {
        // True when the active transition begins and ends on the same constraint set, which cannot
        // animate between the stored start and end.
        boolean atSameState = (getStartState() == getEndState());

        if (extraMode || atSameState) {
            reset();
        }

    }


    /**
     * Clears the detour flag before re-applying the stored pair, so a later onTransitionCompleted
     * does not restore it a second time.
     */
    private void reset() {
        extraMode = false;
        setTransition(startState, endState);
        setProgress(0f);
    }


    public void transitionToExtra() {
        int currentState = getCurrentState();

        // Skips the call when the extra state is already showing.
        if (currentState == extraState) {
            return;
        }

        transitionToState(extraState);
    }


    // Call only when from extra state
    public void returnFromExtra() {
        // Must be set before the animation starts so that onTransitionCompleted sees it when the
        // return finishes.
        extraMode = true;
        transitionToStart();
    }

    // ------------------------------------------------------------------------------
    //              LISTENER
    // ------------------------------------------------------------------------------
    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
        super.onTransitionStarted(motionLayout, startId, endId);
    }


    /**
     * After a return from the extra state, restores the start/end transition; completing on
     * endState sets progress to 1f so the layout stays drawn at the end. The event is then passed
     * on to the parent class.
     */
    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        // If extra mode was on, reset to the start/end transition.
        if (extraMode) {
            extraMode = false;
            setTransition(startState, endState);
            if (currentId == endState) {
                setProgress(1f);
            }
        }

        super.onTransitionCompleted(motionLayout, currentId);
    }


    private String getName(int state) {
        return TentaUtils.getName(getContext(), state);
    }

    private String showTransition() {
        return null;
    }
}
