/*
 * Checks the bundled game data for every country, and how the lookup helpers fall back. The first
 * test walks each country's category list, flag and display name, plus the word file of every
 * category. The second feeds unknown names, null, a missing file and edge ranges to the lookups
 * and the random helper, and expects empty or neutral results instead of exceptions.
 */
package com.brinevo.HeadsUpCharadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brinevo.HeadsUpCharadas.model.Categoria;
import com.brinevo.HeadsUpCharadas.model.Pais;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest extends AppTestSupport {

    @Test
    public void everyCountryHasPlayableGroupedCategoriesWithTheRandomOneLast() {
        Categoria categorias = Categoria.getInstance(app);
        for (Object key : new Pais().getPaises().keySet()) {
            Pais pais = (Pais) new Pais().getPaises().get(key);
            List<Categoria> list = categorias.getCategoriasByPais(pais.getNome());
            assertTrue(pais.getNome(), list.size() >= 5);
            // The last entry of every list is the random round, id 999. That is why the inner loop
            // skips it with subList(0, size - 1).
            assertEquals(999, list.get(list.size() - 1).getCategoriaId());
            assertTrue(pais.getFlagName(), pais.getFlagResId(app) != 0);
            assertFalse(pais.getDisplayName(pais.getPaisId()).isEmpty());
            Set<String> groups = new HashSet<>();
            boolean locked = false, fresh = false;
            for (Categoria categoria : list.subList(0, list.size() - 1)) {
                groups.add(categoria.getGroup());
                locked |= categoria.getIsDisponivel() == 0;
                fresh |= categoria.getIsNew() == 1;
                // Word files are named by the category id padded to three digits, so id 7 reads
                // "007" and id 139 reads "139".
                List<String> words = HeadsUpUtils.loadWordList(app, String.format(Locale.US, "%03d", categoria.getCategoriaId()), ".csv");
                assertTrue(categoria.getNome(), words.size() >= 8);
                // Lines marked with "--" in the files must not reach the word list.
                assertTrue("comment lines are dropped", words.stream().noneMatch(word -> word.contains("--")));
            }
            // Each country needs at least two groups, at least one locked category
            // (getIsDisponivel() == 0) and at least one marked new.
            assertTrue(pais.getNome(), groups.size() >= 2 && locked && fresh);
        }
    }

    @Test
    public void lookupsFallBackWithoutFailing() {
        Categoria categorias = Categoria.getInstance(app);
        // assertSame means a change of case returns the very same list instance, not an equal
        // copy.
        assertSame(categorias.getCategoriasByPais("USA"), categorias.getCategoriasByPais("usa"));
        assertTrue(categorias.getCategoriasByPais("Atlantis").isEmpty());
        // Both an unknown name and null give an empty list instead of throwing.
        assertTrue(categorias.getCategoriasByPais(null).isEmpty());
        assertTrue(HeadsUpUtils.loadWordList(app, "no-such", ".csv").isEmpty());
        // An index past the palette (7) and a negative one (-1) both still map to a colour.
        assertEquals(R.color.amarelo, Categoria.colorForIndex(7));
        assertEquals(R.color.laranja, Categoria.colorForIndex(-1));

        Set<Integer> drawn = new HashSet<>();
        // With 200 draws each of the four values is all but certain to appear, so the set equality
        // checks both ends of the range.
        for (int i = 0; i < 200; i++) {
            drawn.add(HeadsUpUtils.randomBetween(3, 7));
        }
        assertEquals("max is exclusive", Set.of(3, 4, 5, 6), drawn);
        // An empty range, where min equals max, yields 0.
        assertEquals(0, HeadsUpUtils.randomBetween(5, 5));
    }
}
