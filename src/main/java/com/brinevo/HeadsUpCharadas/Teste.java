/*
 * Shows a reveal-animator layout: onCreate fills mViewAnimator through ButterKnife, attaches a
 * touch listener, then registers this activity so onViewChanged logs each view switch.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.InjectView;

import it.sephiroth.android.library.viewrevealanimator.ViewRevealAnimator;

public class Teste extends Activity implements
        ViewRevealAnimator.OnViewChangedListener {
    private static final String TAG = "Teste";

    @InjectView(R.id.animator)
    ViewRevealAnimator mViewAnimator;

    private boolean flag;

    @Override
    public void onViewChanged(int newIndex, int oldIndex) {
        Log.d(TAG, "onViewChanged(" + newIndex + ":" + oldIndex + ")");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_revealanimator_simple1);
        // Must follow setContentView so the view exists, and must come before the listener calls,
        // which would otherwise use a null field.
        ButterKnife.inject(this);
        mViewAnimator.setOnTouchListener(new TesteTouchListener(this));
       mViewAnimator.setOnViewChangedListener(this);

    }

}
