package com.brinevo.HeadsUpCharadas;

import android.view.View;

import com.brinevo.HeadsUpCharadas.model.Categoria;

/**
 * Second step of the press animation. It scales the card back to full size over 100 ms, then hands
 * off to CategoryClickAction.
 */
class CategoryCardAnimator implements Runnable {
    final CategoryListFragment fragment; // Reference to the fragment
    final View view;  // The clicked view for animation
    final Categoria categoria; // The category object

    // Constructor to pass necessary data
    CategoryCardAnimator(CategoryListFragment fragment, View view, Categoria categoria) {
        this.fragment = fragment;
        this.view = view;
        this.categoria = categoria;
    }

    @Override
    public void run() {
        // Scale the card back up, then handle the click
        view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(100)
                .withEndAction(new CategoryClickAction(this)) // Pass reference to this animator
                .start();
    }
}
