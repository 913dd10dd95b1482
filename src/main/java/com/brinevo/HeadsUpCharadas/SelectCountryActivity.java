/*
 * Hosts the country picker: it inflates a container, registers itself with the interstitial
 * manager and adds CountryListFragment created with the argument 2. The fragment is added only
 * when there is no saved state, because after recreation the fragment manager restores it and
 * adding again would stack a second copy.
 */
package com.brinevo.HeadsUpCharadas;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brinevo.HeadsUpCharadas.activities.CountryListFragment;

public class SelectCountryActivity extends AppCompatActivity {

    /**
     * Holds this activity itself, assigned in onCreate after the layout is set.
     */
    Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_country_activity_layout);
        this.context = this;

        HeadsUpUtils.InterstitialManager.INSTANCE.setActivity(this);

        if(savedInstanceState == null){
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment newFrag = CountryListFragment.newInstance(2);
            ft.add(R.id.container, newFrag).commit();
        }
    }
}
