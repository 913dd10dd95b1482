/*
 * Reads the animator from the Teste activity on every touch rather than keeping its own reference.
 */
package com.brinevo.HeadsUpCharadas;

import android.view.MotionEvent;
import android.view.View;

import it.sephiroth.android.library.viewrevealanimator.ViewRevealAnimator;

/**
 * A touch down on the animator shows its next view, wrapping from the last to the first.
 */
class TesteTouchListener implements View.OnTouchListener {
    final Teste activity;

    TesteTouchListener(Teste teste) {
        activity = teste;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions return false, so they are left unconsumed.
        if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
        ViewRevealAnimator animator = activity.mViewAnimator;
        // With three children, child 2 wraps to (2 + 1) % 3 = 0.
        animator.setDisplayedChild((animator.getDisplayedChild() + 1) % animator.getChildCount());
        return true;
    }
}
