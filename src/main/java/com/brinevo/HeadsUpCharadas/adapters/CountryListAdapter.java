/*
 * Turns a map of countries into an ordered list and shows each one as a flag with a name. Tapping
 * a flag saves that country's name under "PAIS" in the default SharedPreferences, opens
 * CategoryList and finishes the host activity. The constructor copies and sorts the list once, and
 * onBindViewHolder resolves the flag and label for each row. add and remove keep the RecyclerView
 * in step with later list changes.
 */
package com.brinevo.HeadsUpCharadas.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevo.HeadsUpCharadas.CategoryList;
import com.brinevo.HeadsUpCharadas.R;
import com.brinevo.HeadsUpCharadas.model.Pais;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.ViewHolder> {

    /**
     * Rendering order; filled and sorted only in the constructor, then changed through add and
     * remove.
     */
    private List<Pais> paisesList = new ArrayList<>();
    private Activity ctx;

    @Override
    public CountryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.country_flag, parent, false);

        return new ViewHolder(v);
    }

    // Provide a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View layout;
        public ImageView flagIV;
        public TextView countryTV;

        public ViewHolder(View v) {
            super(v);
            layout = v;

            flagIV = layout.findViewById(R.id.country_flag_iv);
            countryTV = layout.findViewById(R.id.country_flag_tv);
        }
    }

    public CountryListAdapter(HashMap<String, Pais> paisesHash, Activity ctx) {

        this.ctx = ctx;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Both branches copy every value; their order follows the HashMap's iteration, which
            // is unspecified.
            paisesHash.forEach((key, pais) -> paisesList.add(pais));
        } else {
            for (String key : paisesHash.keySet()) {
                paisesList.add(paisesHash.get(key));
            }
        }

        // Sort list to put country in current language first
        String currentLang = Locale.getDefault().getLanguage();

        // Collections.sort is stable, so countries whose language prefix equals the device
        // language move to the front, and the rest keep their copied order. With device language
        // "pt", "pt-BR" yields prefix "pt", so for that element as o1 against a non-matching o2,
        // compare(false, true) returns -1 and it sorts first.
        Collections.sort(paisesList, (o1, o2) -> {
            boolean first1 = o1.getLang().split("-")[0].equals(currentLang);
            boolean first2 = o2.getLang().split("-")[0].equals(currentLang);
            return Boolean.compare(first2, first1);
        });
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Pais pais = paisesList.get(position);

        // -1 signals that no flag resource was found, so the Brazil flag drawable is used instead.
        int flagResId = pais.getFlagResId(ctx);
        if(flagResId == -1) {
            flagResId = R.drawable.brasil_flag;
        }

        holder.flagIV.setContentDescription(pais.getNome());

        // Any failure while loading the drawable also falls back to the same flag.
        try {
            holder.flagIV.setImageDrawable(ctx.getResources().getDrawable(flagResId, ctx.getApplicationContext().getTheme()));
        } catch (Exception e) {
            holder.flagIV.setImageDrawable(ctx.getResources().getDrawable(R.drawable.brasil_flag, ctx.getApplicationContext().getTheme()));
        }

        holder.countryTV.setText(pais.getDisplayName(pais.getPaisId()));



        holder.flagIV.setOnClickListener(v -> {

            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
            edit.putString("PAIS", pais.getNome());
            Intent intent = new Intent(ctx, CategoryList.class);
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so the next screen can read the choice.
            edit.apply();
            ctx.startActivity(intent);
            ctx.finish();
        });
    }

    @Override
    public int getItemCount() {
        return paisesList.size();
    }

    // Insert a new item to the RecyclerView on a predefined position
    public void add(int position, Pais pais) {
        // position must lie within 0 to size, or the list throws IndexOutOfBoundsException;
        // notifyItemInserted refreshes only the new row.
        paisesList.add(position, pais);
        notifyItemInserted(position);
    }


    // Remove a RecyclerView item containing a specified Data object
    public void remove(int position) {
        // notifyItemRemoved tells the RecyclerView which single row to drop, so the others shift
        // without a full rebind.
        paisesList.remove(position);
        notifyItemRemoved(position);
    }

}
