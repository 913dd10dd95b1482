/*
 * Describes a country by numeric id, name and language tag, and keeps a registry of fourteen
 * countries keyed by name. getPaises fills that registry on its first call through populatePaises.
 * The flag methods build a drawable name from the country name, and getDisplayName maps the same
 * numeric ids to fixed label strings.
 */
package com.brinevo.HeadsUpCharadas.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brinevo.HeadsUpCharadas.HeadsUpUtils;

import java.util.HashMap;

public class Pais {
    public static final String BRASIL = "Brasil";
    public static final String USA = "USA";
    public static final String BULGARIA = "Bulgaria";
    public static final String ESPANHA = "Espanha";
    public static final String RUSSIA = "Russia";
    public static final String UK = "UK";
    /**
     * These names serve as both map keys and nome, so lookups must match their exact case.
     * AUSTRALIA and INDIA are upper case, unlike the others.
     */
    public static final String AUSTRALIA = "AUSTRALIA";
    public static final String INDIA = "INDIA";
    public static final String FRANCA = "Franca";
    public static final String ARGENTINA = "Argentina";
    public static final String MEXICO = "Mexico";
    public static final String CHILE = "Chile";
    public static final String VIETNAM = "Vietnam";
    public static final String TAILANDIA = "Tailandia";

    /**
     * A per-instance field, not a static one, so every Pais has its own map. It is filled only
     * when getPaises is called on that instance.
     */
    HashMap<String,Pais> paisesHash = new HashMap<String,Pais>();

    private int paisId;
    private String nome;
    private String lang;

    public Pais() {
    }

    /**
     * Ids 1 to 14 here match the cases in getDisplayName, and each key equals the country's nome.
     */
    private void populatePaises() {
        Pais p;

        p = new Pais(1, BRASIL, "pt-br");
        paisesHash.put(BRASIL, p);

        p = new Pais(2, USA, "en-us");
        paisesHash.put(USA, p);

        p = new Pais(3, BULGARIA, "bg-bg");
        paisesHash.put(BULGARIA, p);

        p = new Pais(4, ESPANHA, "es-es");
        paisesHash.put(ESPANHA, p);

        p = new Pais(5, RUSSIA, "ru-ru");
        paisesHash.put(RUSSIA, p);

        p= new Pais(6, FRANCA, "fr-fr");
        paisesHash.put(FRANCA, p);

        p= new Pais(7, ARGENTINA, "es-ar");
        paisesHash.put(ARGENTINA, p);

        p= new Pais(8, MEXICO, "es-mx");
        paisesHash.put(MEXICO, p);

        p= new Pais(9, VIETNAM, "vi-vn");
        paisesHash.put(VIETNAM, p);

        p= new Pais(10, TAILANDIA, "th-th");
        paisesHash.put(TAILANDIA, p);

        p= new Pais(11, CHILE, "es-cl");
        paisesHash.put(CHILE, p);

        p = new Pais(12, UK, "en-gb");
        paisesHash.put(UK, p);

        p= new Pais(13, INDIA, "en-in");
        paisesHash.put(INDIA, p);

        p = new Pais(14, AUSTRALIA, "en-au");
        paisesHash.put(AUSTRALIA, p);

    }

    public String getFlagName() {
        // Lower-cases the name and appends a suffix. For example, "Brasil" becomes "brasil_flag"
        // and "AUSTRALIA" becomes "australia_flag".
        return getNome().toLowerCase() + "_flag";
    }

    public int getFlagResId(Context context) {
        return HeadsUpUtils.getDrawableId(context, getFlagName(), Drawable.class);
    }

    public String getLang() {
        return lang;
    }

    public String getNome() {
        return nome;
    }

    /**
     * The label comes from the argument, not from this instance's paisId. Any id outside 1 to 14
     * gives an empty string.
     */
    public String getDisplayName(int country) {
        switch (country) {
            case 1: return "Brasil - português";
            case 2: return "USA - English";
            case 3: return "България - български";
            case 4: return "España - Español";
            case 5: return "Россия - русский";
            case 6: return "France - Français";
            case 7: return "Argentina - Español";
            case 8: return "México - Español";
            case 9: return "Việt Nam - Việt Nam";
            case 10: return "ไทย - ไทย";
            case 11: return "Chile - Español";
            case 12: return "UK - English";
            case 13: return "India - English";
            case 14: return "Australia - English";
        }
        return "";
    }

    public int getPaisId() {
        return paisId;
    }

    /**
     * Returns the live map, filling it on the first call. Repeated calls do not add entries again
     * because the map is no longer empty.
     */
    public HashMap getPaises() {
        if (paisesHash.isEmpty()) {
            populatePaises();
        }
        return paisesHash;
    }

    public Pais(int paisId, String nome, String lang) {
        this.paisId = paisId;
        this.nome = nome;
        this.lang = lang;
    }

}
