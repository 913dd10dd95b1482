// Stand-in for the ViewRevealAnimator library (it.sephiroth.android.library.viewrevealanimator), not the vendor's code.
package it.sephiroth.android.library.viewrevealanimator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/** A plain ViewAnimator that tells its listener when the displayed child changes. */
public class ViewRevealAnimator extends ViewAnimator {

    private OnViewChangedListener onViewChangedListener;

    public ViewRevealAnimator(Context context) {
        super(context);
    }

    public ViewRevealAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewChangedListener(OnViewChangedListener listener) {
        this.onViewChangedListener = listener;
    }

    /** Also reached through showNext() and showPrevious(). */
    @Override
    public void setDisplayedChild(int whichChild) {
        int oldIndex = getDisplayedChild();
        // Switches without the reveal animation the library plays.
        super.setDisplayedChild(whichChild);
        int newIndex = getDisplayedChild();
        if (onViewChangedListener != null && newIndex != oldIndex) {
            onViewChangedListener.onViewChanged(newIndex, oldIndex);
        }
    }

    public interface OnViewChangedListener {
        void onViewChanged(int newIndex, int oldIndex);
    }
}
