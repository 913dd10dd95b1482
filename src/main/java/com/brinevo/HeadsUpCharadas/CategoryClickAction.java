package com.brinevo.HeadsUpCharadas;

/**
 * Final step: runs the fragment's click handling with the category and view captured at tap time.
 */
class CategoryClickAction implements Runnable {
    final CategoryCardAnimator animator; // Reference to the animator

    CategoryClickAction(CategoryCardAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        // Call the appropriate method from the fragment
        animator.fragment.onCategoryClick(animator.categoria, animator.view);
    }
}
