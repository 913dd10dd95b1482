/*
 * Fills the mViewAnimator field of a Teste target in inject and nulls it in reset, so the field is
 * set only between those two calls.
 */
package com.brinevo.HeadsUpCharadas;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import it.sephiroth.android.library.viewrevealanimator.ViewRevealAnimator;

public class Teste$$ViewInjector<T extends Teste> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error raised when no required view matches the id.
    view = finder.findRequiredView(source, 2131623963, "field 'mViewAnimator'");
    target.mViewAnimator = finder.castView(view, 2131623963, "field 'mViewAnimator'");
  }

  @Override public void reset(T target) {
    target.mViewAnimator = null;
  }
}
