/*
 * Shows a four-page tutorial in a ViewPager whose adapter creates a TutorialPageFragment per page,
 * numbered 1 to 4. Each page picks its layout from that number; only the last page has a button,
 * which records in default preferences that the tutorial and the current version update were seen,
 * then opens country selection if no "PAIS" is stored and the category list otherwise. onDestroy
 * releases the view tree and requests garbage collection.
 */
package com.brinevo.HeadsUpCharadas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class Tutorial extends AppCompatActivity {

    ViewPager viewPager;
    TutorialPagerAdapter pagerAdapter;
    /**
     * Field initializer, so it holds this activity from construction, before onCreate runs.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tutorial_activity_layout);

        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        HeadsUpUtils.InterstitialManager.INSTANCE.setActivity(this);
    }

    public class TutorialPagerAdapter extends FragmentPagerAdapter {
        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pager positions 0 to 3 map to section numbers 1 to 4, which choose the layouts
            // below.
            return TutorialPageFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Must match the four layouts handled in onCreateView; a fifth page would have no
            // view.
            return 4;
        }
    }

    public static class  TutorialPageFragment extends Fragment {
        SharedPreferences preferences;
        private Button letsPlayButton;
        Context context;

        public static TutorialPageFragment newInstance (int sectionNumber) {
            TutorialPageFragment fragment = new TutorialPageFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Keeps the application context, used for preferences and for starting activities from
            // the last page.
            this.context = context.getApplicationContext();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                 Bundle savedInstanceState) {

            preferences = PreferenceManager.getDefaultSharedPreferences(context);

            View rootView;
            // Any section number outside 1 to 4 leaves rootView null, and the page then has no
            // view.
            rootView = getArguments().getInt("section_number") == 1 ? inflater.inflate(R.layout.tutorial_frag1_layout,
                    container, false) : null;

            if (getArguments().getInt("section_number") == 2) {
                rootView = inflater.inflate(R.layout.tutorial_frag2_layout,
                        container, false);
            }

            if (getArguments().getInt("section_number") == 3) {
                rootView = inflater.inflate(R.layout.tutorial_frag3_layout,
                        container, false);
            }

            if (getArguments().getInt("section_number") == 4) {
                rootView = inflater.inflate(R.layout.tutorial_frag4_layout,
                        container, false);

                // Only the fourth layout is expected to contain lets_play_btn; a missing id would
                // throw on the next line.
                letsPlayButton = rootView.findViewById(R.id.lets_play_btn);
                letsPlayButton.setOnClickListener(v-> {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TutorialPageFragment.this.context);
                        SharedPreferences.Editor e = preferences.edit();
                        e.putBoolean("TUTORIAL", true);
                        // The key joins "UPDATE" and the version code, for example version code 42
                        // gives "UPDATE42".
                        e.putBoolean("UPDATE"+ HeadsUpUtils.getVersionCode(TutorialPageFragment.this.context), true);
                        e.apply();

                    // Reads the lambda's local preferences, which shadows the field but points to
                    // the same default preferences; the "PAIS" check does not depend on the values
                    // just written.
                    if (preferences.getString("PAIS", null) == null) {
                        startActivity(new Intent(TutorialPageFragment.this.context, SelectCountryActivity.class));
                    } else {
                        startActivity(new Intent(TutorialPageFragment.this.context, CategoryList.class));
                    }
                });
            }

            return rootView;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Looked up after super.onDestroy, while the content view is still attached to the
        // activity.
        final View dest = findViewById(R.id.tutorialRelative);
        HeadsUpUtils.releaseViewTree(dest);
        // Both calls only request a collection; the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
    }
}
