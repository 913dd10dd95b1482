/*
 * Checks that each ACTION_DOWN on Teste's ViewRevealAnimator shows the next child and wraps after
 * the last, while move and up events change nothing. touch dispatches a synthetic event straight
 * to the animator. viewChangedLogs collects the messages logged under the tag Teste, so the view
 * changes can be checked in order.
 */
package com.brinevo.HeadsUpCharadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import it.sephiroth.android.library.viewrevealanimator.ViewRevealAnimator;

@RunWith(RobolectricTestRunner.class)
public class TesteTest extends AppTestSupport {

    @Test
    public void eachTouchDownShowsTheNextViewAndWrapsToTheFirst() {
        Teste teste = start(Teste.class);
        ViewRevealAnimator animator = teste.findViewById(2131623963);
        // The field must hold the very view found by id, so later touches through either reach the
        // same animator.
        assertSame(animator, teste.mViewAnimator);

        touch(animator, MotionEvent.ACTION_DOWN);
        assertEquals(1, animator.getDisplayedChild());
        touch(animator, MotionEvent.ACTION_DOWN);
        touch(animator, MotionEvent.ACTION_DOWN);

        assertEquals(0, animator.getDisplayedChild());
        // Three downs step the shown child 0, 1, 2, 0, so the animator holds three children; each
        // step logs onViewChanged(new:previous), the first being 1:0.
        assertEquals(List.of("onViewChanged(1:0)", "onViewChanged(2:1)", "onViewChanged(0:2)"), viewChangedLogs());
    }

    @Test
    public void otherTouchActionsLeaveTheViewAlone() {
        Teste teste = start(Teste.class);

        touch(teste.mViewAnimator, MotionEvent.ACTION_MOVE);
        touch(teste.mViewAnimator, MotionEvent.ACTION_UP);

        assertEquals(0, teste.mViewAnimator.getDisplayedChild());
        assertEquals(List.of(), viewChangedLogs());
    }

    private static void touch(ViewRevealAnimator animator, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (10,10) with no meta state; recycle
        // returns the event to the pool once dispatch is done.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        animator.dispatchTouchEvent(event);
        event.recycle();
    }

    private static List<String> viewChangedLogs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Teste")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
