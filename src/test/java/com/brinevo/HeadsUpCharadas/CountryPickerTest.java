/*
 * Drives the country picker under an English and then a Russian locale. It checks that the list of
 * countries puts the device language first, and that tapping a flag saves the country and moves
 * on.
 */
package com.brinevo.HeadsUpCharadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w360dp-h1600dp")
public class CountryPickerTest extends AppTestSupport {

    @Test
    public void pickerListsEveryCountryDeviceLanguageFirstAndStoresTheTappedOne() {
        SelectCountryActivity picker = start(SelectCountryActivity.class);
        RecyclerView list = picker.findViewById(R.id.list);
        assertEquals(14, list.getAdapter().getItemCount());
        // Fourteen countries in two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) first.findViewById(R.id.country_flag_tv)).getText().toString();
        // The text of the first cell ends with the language name, so an English device gets an
        // English-speaking country first.
        assertTrue(name, name.endsWith("English"));
        ImageView flag = first.findViewById(R.id.country_flag_iv);
        assertNotNull(flag.getDrawable());

        // The flag's content description is the value saved under PAIS, so the test reads the
        // expected country from the view rather than spelling it out.
        flag.performClick();

        assertEquals(flag.getContentDescription(), prefs.getString("PAIS", null));
        assertEquals(CategoryList.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    @Test
    @Config(qualifiers = "ru-w360dp-h1600dp")
    public void aRussianDeviceSeesRussiaFirst() {
        RecyclerView list = start(SelectCountryActivity.class).findViewById(R.id.list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Россия - русский", ((TextView) first.findViewById(R.id.country_flag_tv)).getText().toString());
    }
}
