/*
 * Holds one eagerly created shared instance that caches the default SharedPreferences. getSettings
 * fetches them on its first call and returns the cached object afterwards, so the context passed
 * on later calls is ignored.
 */
package com.brinevo.HeadsUpCharadas.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

public class HeadsPreferences {

    private static final HeadsPreferences ourInstance = new HeadsPreferences();
    private SharedPreferences settings;
    SharedPreferences.Editor edit;

    private String CATEGORIAS_ABERTAS_SET = "CATEGORIAS_ABERTAS_SET";

    private Set<String> categoriasAbertasSet = new HashSet<String>();

    public static HeadsPreferences getInstance() {
        return ourInstance;
    }


    private SharedPreferences getSettings(Context context) {

        if (settings == null) {
            settings = PreferenceManager.getDefaultSharedPreferences(context);
        }

        return settings;
    }
}
