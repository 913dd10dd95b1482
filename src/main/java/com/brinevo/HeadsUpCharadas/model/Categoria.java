/*
 * Loads the game's categories from the assets file categories.json into one lazily created shared
 * instance, and also acts as the value type for a single category. getInstance builds that
 * instance once and calls loadCategories. loadCategories parses a map of country key to groups,
 * sorts each country's groups by their order, turns icon and colour names into resource ids with
 * fallbacks, and stores one list per country. findById and getCategoriasByPais then read that map.
 * Per-category objects carry only their own fields, and their own map stays empty.
 */
package com.brinevo.HeadsUpCharadas.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.google.gson.reflect.TypeToken;
import com.brinevo.HeadsUpCharadas.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

public class Categoria {
    private static Categoria uniqueInstance;
    private Pais pais;
    public int paisId;
    
    private int categoria_id;
    private String nome;
    private String hint;
    private int is_disponivel;
    private int icon;
    private int is_new;
    private int background;
    private String group;
    private int groupColor;
    private int ordem;
    /**
     * Maps each country key, exactly as spelled in the JSON root, to its categories: groups in
     * ascending order, and within a group the categories in file order. Only the shared instance
     * fills it.
     */
    private HashMap<String,List<Categoria>> categoriasHash = new HashMap<String,List<Categoria>>();

    // JSON DTOs
    public static class CategoryDTO {
        int id;
        String name;
        String icon;
        String backgroundColor;
        int order;
        boolean available;
        boolean isNew;
        String group;
    }

    /**
     * Gson fills these fields by matching JSON names. A group's categories list is never sorted,
     * so CategoryDTO.order is copied into each Categoria but plays no part in list order.
     */
    private static class GroupDTO {
        String name;
        int order;
        List<CategoryDTO> categories;
    }

    /**
     * Cycles through five colour resources by index modulo 5. For example, index 7 gives 7 % 5 =
     * 2, which is amarelo. A negative index gives a negative remainder and falls to the default,
     * laranja.
     */
    public static int colorForIndex(int index) {
        switch (index % 5) {
            case 0: return R.color.vermelho;
            case 1: return R.color.azul;
            case 2: return R.color.amarelo;
            case 3: return R.color.verde;
            default: return R.color.laranja;
        }
    }

    /**
     * Synchronized so that concurrent first calls create and load only one instance. The Context
     * is used only on the first call, and later calls ignore it.
     */
    public static synchronized Categoria getInstance(Context context) {
        if (uniqueInstance == null) {
            uniqueInstance = new Categoria();
            uniqueInstance.loadCategories(context);
        }

        return uniqueInstance;
    }

    private Categoria() {
     }

    /**
     * hint always starts empty. loadCategories passes the same resolved colour id for both
     * background and groupColor.
     */
    private Categoria(int categoriaId, String nome, int isDisponivel, int icon, int background, int ordem, int is_new, String group, int groupColor) {
        this.categoria_id = categoriaId;
        this.nome = nome;
        this.hint = "";
        this.is_disponivel = isDisponivel;
        this.icon = icon;
        this.background = background;
        this.ordem = ordem;
        this.is_new = is_new;
        this.group = group;
        this.groupColor = groupColor;
    }

    private void loadCategories(Context context) {
        try {
            AssetManager assets = context.getAssets();
            // An IOException from opening or parsing is caught below, leaving categoriasHash empty
            // or holding only the countries stored before the failure.
            InputStream is = assets.open("categories.json");
            InputStreamReader reader = new InputStreamReader(is);
            Gson gson = new Gson();
            // The anonymous subclass keeps the generic type Map<String, List<GroupDTO>> at
            // runtime, so Gson can build the nested lists and DTOs.
            TypeToken<Map<String, List<GroupDTO>>> typeToken = new TypeToken<Map<String, List<GroupDTO>>>() {};
            Map<String, List<GroupDTO>> root = gson.fromJson(reader, typeToken.getType());

            Resources res = context.getResources();
            String pkg = context.getPackageName();
            // Shared by every country and group, so fallback colours keep cycling across the whole
            // file instead of restarting. For example, three categories without backgroundColor
            // get vermelho, azul and amarelo, and the next one gets verde.
            int colorIndex = 0;

            for (Map.Entry<String, List<GroupDTO>> entry : root.entrySet()) {
                String paisKey = entry.getKey();
                List<GroupDTO> groups = entry.getValue();
                ArrayList<Categoria> categories = new ArrayList<Categoria>();

                // Sorts the parsed list in place by ascending order. Collections.sort is stable,
                // so groups with equal order keep their file order.
                Collections.sort(groups, new Comparator<GroupDTO>() {
                    @Override
                    public int compare(GroupDTO o1, GroupDTO o2) {
                        return Integer.compare(o1.order, o2.order);
                    }
                });

                for (GroupDTO group : groups) {
                    for (CategoryDTO category : group.categories) {
                        int iconRes = 0;
                        if (category.icon != null && !category.icon.isEmpty()) {
                            // getIdentifier returns 0 when no drawable with that name exists in
                            // this package. The check below catches that case as well as a missing
                            // name.
                            iconRes = res.getIdentifier(category.icon, "drawable", pkg);
                        }
                        if (iconRes == 0) iconRes = R.drawable.action;

                        int bgRes = 0;
                        if (category.backgroundColor != null && !category.backgroundColor.isEmpty()) {
                            bgRes = res.getIdentifier(category.backgroundColor, "color", pkg);
                        }
                        // colorIndex advances only when this fallback is used. Categories with a
                        // resolvable backgroundColor do not consume a colour from the cycle.
                        if (bgRes == 0) bgRes = colorForIndex(colorIndex++);

                        Categoria categoria = new Categoria(
                                category.id,
                                category.name,
                                category.available ? 1 : 0,
                                iconRes,
                                bgRes,
                                category.order,
                                category.isNew ? 1 : 0,
                                group.name,
                                bgRes
                        );
                        categories.add(categoria);
                    }
                }

                categoriasHash.put(paisKey, categories);
            }

            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getBackground() {
        return background;
    }

    /**
     * Scans every country's list and returns the first category with a matching id, or null if
     * there is none. If an id appears under several countries, which one is returned depends on
     * HashMap iteration order.
     */
    public Categoria findById(int id) {
        for (List<Categoria> cats : categoriasHash.values()) {
            for (Categoria c : cats) {
                if (c.getCategoriaId() == id)
                    return c;
            }
        }
        return null;
    }

    public int getCategoriaId() {
        return categoria_id;
    }

    /**
     * Returns the live map, so changes made through it alter the shared data.
     */
    public HashMap getCategoriasHash() {
        return categoriasHash;
    }

    /**
     * Tries the exact key first, then the upper-cased key. For example, "india" misses and then
     * "INDIA" is looked up. A null or unknown country gives a new empty list. A found list is the
     * stored one itself, not a copy.
     */
    public List getCategoriasByPais(String country) {
        if (country == null)
            return new ArrayList<Categoria>();

        List<Categoria> categorias = (List<Categoria>) getCategoriasHash().get(country);

        if (categorias == null) {
            categorias = (List<Categoria>) getCategoriasHash().get(country.toUpperCase());
        }

        if (categorias == null)
            return new ArrayList<Categoria>();

        return categorias;
    }

    public String getGroup() {
        return group;
    }

    public int getGroupColor() {
        return groupColor;
    }

    public String getHint() {
        return hint;
    }

    public int getIcon() {
        return icon;
    }

    public int getIsDisponivel() {
        return is_disponivel;
    }

    public String getNome() {
        return nome;
    }

    public int getIsNew() {
        return is_new;
    }
}
