/*
 * Builds a screen that lists countries in a RecyclerView, as a single column or a grid. The column
 * count travels from newInstance through the arguments Bundle into mColumnCount in onCreate.
 * onCreateView reads it when choosing the layout manager, so onCreate must run first. The adapter
 * gets every country from a new Pais, plus the host activity for handling taps.
 */
package com.brinevo.HeadsUpCharadas.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevo.HeadsUpCharadas.R;
import com.brinevo.HeadsUpCharadas.adapters.CountryListAdapter;
import com.brinevo.HeadsUpCharadas.model.Pais;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
public class CountryListFragment extends Fragment {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Kept only when no arguments Bundle is set; a Bundle lacking the key makes getInt return 0,
     * which selects the linear layout.
     */
    private int mColumnCount = 2;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CountryListFragment() {
    }

    @SuppressWarnings("unused")
    public static CountryListFragment newInstance(int columnCount) {
        CountryListFragment fragment = new CountryListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_countrylist_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        // Set the adapter
        if (recyclerView != null) {
            Context context = recyclerView.getContext();
            // Values of 1 or less, including 0, give one vertical list; newInstance(3) gives a
            // three-column grid.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            Pais paises = new Pais();
            // The activity is passed so the adapter can start the next screen and finish this one
            // on a tap.
            recyclerView.setAdapter(new CountryListAdapter(paises.getPaises(), getActivity()));
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
