/*
 * Builds each row of a category list. A row shows the category's icon and name on a colored card,
 * a play badge for locked categories, and a badge for new ones. The premium flag is read from
 * default SharedPreferences once in the constructor, so later changes show only in a new adapter.
 * Views are recycled through a ViewHolder stored as the row's tag.
 */
package com.brinevo.HeadsUpCharadas;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brinevo.HeadsUpCharadas.model.Categoria;

import java.util.List;

/**
 * Declared over String, but it is given a raw list of Categoria, and getView reads rows from that
 * list directly.
 */
public class CategoryListAdapter extends ArrayAdapter<String> {

    SharedPreferences settings;
    private List<Categoria> categories;
    /**
     * Boxed flag copied from the PREMIUM preference at construction time, false when the key is
     * absent.
     */
    private Boolean isPremium = false;
    private Context myContext;

    private FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

    /**
     * The raw list is kept as categories and is also passed to ArrayAdapter, so both refer to the
     * same list object.
     */
    CategoryListAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        // Registers the bundled Remote Config defaults; nothing else in this class reads remote
        // values.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        myContext = context;
        settings = PreferenceManager.getDefaultSharedPreferences(context);
        isPremium = settings.getBoolean("PREMIUM", false);
        categories = objects;
    }

    /**
     * Cycles four colors by position: positions 0, 4 and 8 are red, 1 is blue, 2 is yellow and 3
     * is green.
     */
    private static int getColor(int i) {
        switch (i % 4) {
            case 0:
                return R.color.vermelho;
            case 1:
                return R.color.azul;
            case 2:
                return R.color.amarelo;
            case 3:
                return R.color.verde;
            // Reached only for a negative i, since Java's remainder of a negative number is
            // negative.
            default:
                return R.color.laranja;
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;

        // A fresh row is inflated and its child views are looked up once. A recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.category_item_layout, parent, false);
            holder = new ViewHolder();
            holder.cardBackground = convertView.findViewById(R.id.cardBackground);
            holder.cardIcon = convertView.findViewById(R.id.cardIcon);
            holder.coinIcon = convertView.findViewById(R.id.coinIcon);
            holder.cardName = convertView.findViewById(R.id.cardName);
            holder.newIcon = convertView.findViewById(R.id.newIcon);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Categoria cat = categories.get(position);
        holder.cardIcon.setImageResource(cat.getIcon());
        holder.cardName.setText(cat.getNome());

        try {
            // Category id 999 always gets the orange card, while every other category takes its
            // color from its position.
            if (cat.getCategoriaId() == 999) {
                holder.cardBackground.setBackgroundColor(
                        myContext.getResources().getColor(R.color.laranja));
            } else {
                holder.cardBackground.setBackgroundColor(
                        myContext.getResources().getColor(getColor(position)));
            }
        } catch (Exception ex) {
            // If any color lookup above throws, the card falls back to red.
            holder.cardBackground.setBackgroundColor(myContext.getResources().getColor(R.color.vermelho));
        }

        // A premium user never sees the play badge, and others see it only on categories whose
        // availability flag is 0.
        if (!isPremium && cat.getIsDisponivel() == 0) {
            holder.coinIcon.setImageResource(R.drawable.play);
            holder.coinIcon.setVisibility(View.VISIBLE);
        } else {
            holder.coinIcon.setVisibility(View.GONE);
        }
        // Each branch sets visibility explicitly, so a recycled row never keeps the badge state of
        // the category it showed before.
        if (cat.getIsNew() == 1) {
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Holds the child views of one row, so rebinding a recycled row skips the findViewById
     * lookups.
     */
    static class ViewHolder {
        RelativeLayout cardBackground;
        ImageView cardIcon;
        ImageView newIcon;
        TextView cardName;
        ImageView coinIcon;
    }
}
