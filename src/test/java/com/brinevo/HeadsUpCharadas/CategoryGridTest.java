/*
 * Opens the category grid under chosen preferences and checks what it shows and where taps lead.
 * It covers section headers, the new, lock and colour marks on cards, the native ad row, the
 * banner and the game-time button. It also covers the press delay before PreGame, the store for
 * locked categories with its video option, and buying or restoring the premium purchase.
 */
package com.brinevo.HeadsUpCharadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brinevo.HeadsUpCharadas.util.Ads;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CategoryGridTest extends AppTestSupport {

    /**
     * Idles 1600 ms before returning, so the tasks posted during start-up within that time have
     * already run.
     */
    private ActivityController<CategoryList> openGrid(String country) {
        storeTutorialSeen(country);
        ActivityController<CategoryList> controller = launch(CategoryList.class, new Intent(app, CategoryList.class));
        idle(1600);
        return controller;
    }

    private RecyclerView grid(CategoryList list) {
        return list.findViewById(R.id.category_recycler_view);
    }

    private View item(CategoryList list, int position) {
        return grid(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean shown(View item, int id) {
        return item.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Fragment shownFragment(CategoryList list) {
        // Returns the fragment now in the container: the category list, or the store once a locked
        // card is tapped.
        return list.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void gridShowsTheStoredCountryInSectionsWithAdRowsLocksBadgesAndBanner() {
        CategoryList list = openGrid("france").get();
        // The country is stored as france and read back as Franca, so opening the grid rewrites
        // the stored value.
        assertEquals("Franca", prefs.getString("PAIS", null));

        RecyclerView.Adapter<?> adapter = grid(list).getAdapter();
        // Header, three categories, header, four categories, then the ad row after the second section.
        assertEquals(10, adapter.getItemCount());
        assertEquals("Classiques", ((TextView) item(list, 0)).getText().toString());
        assertEquals("Divertissement", ((TextView) item(list, 4)).getText().toString());
        assertEquals(2, adapter.getItemViewType(9));
        assertEquals("Animaux", ((TextView) item(list, 1).findViewById(R.id.cardName)).getText().toString());

        assertTrue("new badge", shown(item(list, 5), R.id.newIcon));
        assertFalse(shown(item(list, 1), R.id.newIcon));
        // Position 6 is the locked card these tests open, and positions 1 and 2 are open ones.
        assertTrue("lock on the unavailable category", shown(item(list, 6), R.id.coinIcon));
        assertFalse(shown(item(list, 1), R.id.coinIcon));
        assertEquals(list.getResources().getColor(R.color.laranja),
                ((CardView) item(list, 8)).getCardBackgroundColor().getDefaultColor());

        View adRow = item(list, 9);
        assertFalse(((TextView) adRow.findViewById(R.id.ad_headline)).getText().toString().isEmpty());
        // A set headline and a hidden loading view show that the row was bound to a loaded native
        // ad.
        assertEquals(View.GONE, adRow.findViewById(R.id.ad_loading_view).getVisibility());

        FrameLayout banner = list.findViewById(R.id.adView);
        // The shared banner has been moved into this screen's container as its first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The price is saved at start, and the store test expects the same value in its text.
        assertEquals("$ 1.99", prefs.getString("InAPPPrice", null));
    }

    @Test
    public void premiumGridHasEveryCategoryOpenAndNoAds() {
        // Premium is set before launch, so the grid is built without an ad row or locks from the
        // start.
        prefs.edit().putBoolean("PREMIUM", true).commit();
        CategoryList list = openGrid("Franca").get();

        // This is one row fewer than the free grid, because the ad row is left out.
        assertEquals(9, grid(list).getAdapter().getItemCount());
        assertFalse(shown(item(list, 6), R.id.coinIcon));
        // The container has no child at all, unlike the free grid where the banner is attached.
        assertEquals(0, ((FrameLayout) list.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void eachTapOnTheTimeButtonMovesFromTheStoredTimeToTheNextWrapping() {
        // Stored position 2 shows 90 seconds, and taps go to 120 at position 3 and then wrap to 30
        // at position 0.
        prefs.edit().putInt("TempoEscolhidoArrayPos", 2).commit();
        CategoryList list = openGrid("Franca").get();
        FloatingActionButton time = list.findViewById(R.id.fab_game_time);
        assertEquals("Game time: 90\"", time.getTitle());

        time.performClick();
        assertEquals(3, prefs.getInt("TempoEscolhidoArrayPos", -1));
        assertEquals("Game time: 120\"", time.getTitle());

        time.performClick();
        assertEquals(0, prefs.getInt("TempoEscolhidoArrayPos", -1));
        assertEquals("Game time: 30\"", time.getTitle());
    }

    @Test
    public void tappingACategoryPlaysThePressThenOpensItsPreGame() {
        CategoryList list = openGrid("Franca").get();
        // Draining the start queue first keeps an intent left from launch from being taken for the
        // tap's result.
        nextStarted();
        item(list, 2).performClick();
        assertNull("the press animation runs first", nextStarted());

        // After 300 ms the press has finished and the start is queued with the id 144 the test
        // expects for position 2.
        idle(300);

        Intent preGame = nextStarted();
        assertEquals(PreGame.class.getName(), preGame.getComponent().getClassName());
        assertEquals(144, preGame.getIntExtra("CATEGORIA_ID", 0));
    }

    @Test
    public void lockedCategoryOpensTheStoreWithThePriceAndTheVideoButtonOnlyWhenAnAdIsCached() {
        CategoryList list = openGrid("Franca").get();
        // The locked card also waits out the 300 ms press before the store replaces the list.
        item(list, 6).performClick();
        idle(300);

        assertTrue(shownFragment(list) instanceof InAppStoreFragment);
        View store = shownFragment(list).getView();
        assertEquals("All this for just $ 1.99", ((TextView) store.findViewById(R.id.topText)).getText().toString());
        assertEquals(View.VISIBLE, store.findViewById(R.id.videoFrameButton).getVisibility());

        // Popping returns to the list, and after the cache is cleared the store reopens through
        // onCategoryLocked for 141, the id the video test sees for position 6.
        list.getSupportFragmentManager().popBackStackImmediate();
        Ads.mRewardedVideoAd = null;
        list.onCategoryLocked(com.brinevo.HeadsUpCharadas.model.Categoria.getInstance(app).findById(141));
        idle(10);
        assertEquals(View.GONE, shownFragment(list).getView().findViewById(R.id.videoFrameButton).getVisibility());
        assertTrue("a load starts instead", Ads.mRewardedVideoAd != null);
    }

    @Test
    public void watchingTheVideoOpensTheLockedCategoryAndSpendsTheAd() {
        CategoryList list = openGrid("Franca").get();
        item(list, 6).performClick();
        idle(300);
        // Discards the intents queued so far, so the next read is the one the video causes.
        nextStarted();

        // The PreGame start is checked without idling, so the reward callback has already run by
        // the time the click returns.
        shownFragment(list).getView().findViewById(R.id.videoFrameButton).performClick();

        Intent preGame = nextStarted();
        assertEquals(PreGame.class.getName(), preGame.getComponent().getClassName());
        assertEquals(141, preGame.getIntExtra("CATEGORIA_ID", 0));
        // Ads.show empties the slot before playing, so the same ad cannot be shown twice.
        assertNull(Ads.mRewardedVideoAd);
    }

    @Test
    public void buyingStaysUnpaidUntilAPurchaseThenUnlocksEverythingAndHidesTheAds() {
        ActivityController<CategoryList> controller = openGrid("Franca");
        CategoryList list = controller.get();
        item(list, 6).performClick();
        idle(300);
        View store = shownFragment(list).getView();

        list.comprar(store);
        assertFalse(prefs.getBoolean("PREMIUM", false));
        assertFalse(loggedEventNames().contains("purchase"));

        Purchase purchase = new Purchase(Collections.singletonList("full_app"), Purchase.PurchaseState.PURCHASED, "token");
        // Only once a purchase is set does the same call complete the buy.
        BillingClient.setPurchaseForTesting(purchase);
        list.comprar(store);
        // The billing screen closes over the grid.
        controller.pause().resume();
        idle(10);

        assertTrue(purchase.isAcknowledged());
        assertTrue(prefs.getBoolean("PREMIUM", false));
        assertTrue(loggedEventNames().contains("purchase"));
        assertTrue(shownFragment(list) instanceof CategoryListFragment);
        assertFalse(shown(item(list, 6), R.id.coinIcon));
        // The banner keeps its place as first child but is GONE, as BannerAdManager.hide leaves
        // it.
        assertEquals(View.GONE, ((FrameLayout) list.findViewById(R.id.adView)).getChildAt(0).getVisibility());

        start(SplashActivity.class);
        assertEquals("no app-open ad wait without a restart", CategoryList.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refreshPurchaseAndEachResumeFindAPurchaseMadeElsewhere() {
        ActivityController<CategoryList> controller = openGrid("Franca");
        BillingClient.setPurchaseForTesting(new Purchase(Collections.singletonList("full_app"), Purchase.PurchaseState.PURCHASED, "token"));

        // The refresh item queries billing and stores premium when it finds a full_app purchase.
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.refreshpurchase));
        assertTrue(prefs.getBoolean("PREMIUM", false));

        // Clearing the flag shows that resume queries billing again rather than trusting the
        // stored value.
        prefs.edit().putBoolean("PREMIUM", false).commit();
        controller.pause().resume();
        assertTrue(prefs.getBoolean("PREMIUM", false));
    }
}
