/*
 * Shows the categories of one country in a two-column grid and turns a tap into either an open
 * request or a locked notice for the hosting activity. A tap first runs animateCategoryPress: the
 * icon bounces while the card shrinks to 0.9, then CategoryCardAnimator scales it back and
 * CategoryClickAction calls onCategoryClick, so the decision comes only after about 200 ms of
 * animation. The premium flag in default shared preferences is read when the adapter is built and
 * again on each click. The host activity must implement CategoryListener, which onAttach enforces.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brinevo.HeadsUpCharadas.model.Categoria;

import java.util.List;

import com.brinevo.HeadsUpCharadas.util.EasyTracker;

public class CategoryListFragment extends Fragment {

    private final String TAG = "CategoryListFragment";

    SharedPreferences preferences;
    View rootView;
    /**
     * Set once in onAttach and used by onCategoryClick for both outcomes, so a click that reaches
     * onCategoryClick needs the fragment to have been attached first.
     */
    private  CategoryListener listener;
    /**
     * Stays "" when the fragment has no arguments; with arguments but no "PAIS" key it becomes
     * "Brasil".
     */
    private String country =  "";

    public interface CategoryListener {
        void onCategoryOpen(int categoriaId, Bundle bundle);
        void onCategoryLocked(Categoria categoria);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once instead of on the
        // first click.
        if (context instanceof CategoryListener) {
            listener = (CategoryListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement CategoryListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.category_grid_fragment, container, false);

        Bundle bundle = getArguments();

        if (bundle != null) {
            country = bundle.getString("PAIS", "Brasil");
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        List<Categoria> categorias = Categoria.getInstance(getContext()).getCategoriasByPais(country);

        // The interstitial manager is initialized only for non-premium users; when preferences is
        // null this step is skipped as well.
        if (preferences != null && !preferences.getBoolean("PREMIUM", false)) {
            HeadsUpUtils.InterstitialManager.INSTANCE.initialize(getContext());
        }

        RecyclerView categoriasGrid = rootView.findViewById(R.id.category_recycler_view);

        // The premium flag given to the adapter is false when preferences is null, so null is
        // treated as not premium.
        CategoryAdapter categoryAdapter = new CategoryAdapter(getContext(), categorias, preferences != null && preferences.getBoolean("PREMIUM", false), new CategoryAdapter.OnCategoryClickListener() {

            @Override
            public void onCategoryClick(Categoria categoria, View view) {
                animateCategoryPress(categoria, view);

            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
        // The adapter decides through this lookup how many of the 2 columns each item takes.
        layoutManager.setSpanSizeLookup(categoryAdapter.getSpanSizeLookup());

        categoriasGrid.setLayoutManager(layoutManager);
        categoriasGrid.setAdapter(categoryAdapter);
        categoriasGrid.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views bound instead of the default cache size, so
        // scrolling back rebinds fewer cards.
        categoriasGrid.setItemViewCacheSize(20);

        return rootView;
    }

    /**
     * Plays the press feedback and hands the click on only when it ends: the icon lifts 30 px and
     * returns over 100 ms each way, while the card shrinks for 100 ms and its end action grows it
     * back and then opens or locks the category.
     */
    private void animateCategoryPress(Categoria categoria, View view) {

        View iconView = view.findViewById(R.id.cardIcon);

        // Cards without a cardIcon view skip the bounce but still get the scale animation and the
        // click.
        if (iconView != null) {
            iconView.animate()
                    .translationY(-30)
                    .setDuration(100)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            iconView.animate().translationY(0).setDuration(100).start();
                        }
                    })
                    .start();
        }

        // The end action carries the fragment, view and category, so onCategoryClick runs with the
        // same objects that were tapped.
        view.animate()
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(100)
                .withEndAction(new CategoryCardAnimator(this, view, categoria)).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Logs the tap, then either reports a locked category or asks the host to open it, optionally
     * with a shared-element transition bundle.
     */
    void onCategoryClick(final Categoria categoria, View view) {
        int categoriaId = categoria.getCategoriaId();

        FirebaseCrashlytics.getInstance().setCustomKey("Categoria", categoriaId);
        // The label is "Free" only when getIsDisponivel is exactly 1; any other value, such as 0
        // or 2, is tracked as "Paga".
        EasyTracker.sendEvent(getActivity(), "Category_Click", "Android - " + (categoria.getIsDisponivel() == 1 ? "Free" : "Paga"), categoria.getCategoriaId() + " - " + categoria.getNome());

        // Only 0 counts as locked, and a premium user opens locked categories too; a value of 2 is
        // labelled "Paga" above yet opens normally here.
        if (categoria.getIsDisponivel() == 0) {
            if (preferences == null || !preferences.getBoolean("PREMIUM", false)) {
                listener.onCategoryLocked(categoria);
                return;
            }
        }

        // Stays null when there is no activity, no attached cardBackground, or a parent that is
        // not a ViewGroup, and the host then gets a null bundle.
        Bundle animation = null;

        FragmentActivity activity = getActivity();
        if (activity != null) {
            View cardBackground = view.findViewById(R.id.cardBackground);
            if (cardBackground != null && cardBackground.isAttachedToWindow()) {
                // The target screen must use the transition name "categoryBackground" for the
                // background to animate between the two screens.
                Pair<View, String> explodingCard = Pair.create(cardBackground, "categoryBackground");

                if (cardBackground.getParent() instanceof ViewGroup) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                            activity,
                            explodingCard
                    );
                    animation = options.toBundle();
                }
            }
        }

        listener.onCategoryOpen(categoriaId, animation);
    }

    /**
     * Puts the country under "PAIS", the key onCreateView reads, so a null country still passes
     * through as a value and is not replaced by "Brasil".
     */
    static CategoryListFragment newInstance (String pais) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle args = new Bundle();
        args.putString("PAIS",pais);
        fragment.setArguments(args);
        return fragment;
    }
}
