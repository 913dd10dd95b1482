/*
 * Opens the category grid, fires each options-menu item and checks the intent it starts. It then
 * checks the rating prompt that appears on every sixth grid launch. openGrid marks the tutorial as
 * seen for Brasil, starts the grid and idles 1.6 s. choose sends one menu item and returns the
 * next started intent. Preferences carry over between openGrid calls within a test, and the launch
 * count relies on that.
 */
package com.brinevo.HeadsUpCharadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTestSupport {

    private CategoryList openGrid() {
        storeTutorialSeen("Brasil");
        CategoryList list = start(CategoryList.class);
        idle(1600);
        return list;
    }

    private Intent choose(CategoryList list, int item) {
        list.onOptionsItemSelected(new RoboMenuItem(item));
        return nextStarted();
    }

    @Test
    public void menuItemsOpenTheirScreensAndLinks() {
        CategoryList list = openGrid();

        assertEquals(SelectCountryActivity.class.getName(), choose(list, R.id.select_country_item).getComponent().getClassName());
        assertEquals(Tutorial.class.getName(), choose(list, R.id.tutorial_item).getComponent().getClassName());
        assertEquals(Uri.parse(HeadsUpUtils.storeUrl), choose(list, R.id.ratemenu).getData());

        Intent mail = choose(list, R.id.email_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The feedback subject carries the app's version code.
        assertEquals("Charades - " + HeadsUpUtils.getVersionCode(app), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The share is wrapped in a chooser, so the real intent sits in EXTRA_INTENT. Without
        // com.whatsapp installed no package is set, so any app that takes text can receive it.
        Intent share = choose(list, R.id.whatsapp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull("no WhatsApp: any app that takes text", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://onelink.to/headsup-charades"));

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Once a package named com.whatsapp is installed, the next share targets it directly.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        assertEquals("com.whatsapp", ((Intent) choose(list, R.id.whatsapp).getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        // Sharing is also logged as a "share" event.
        assertTrue(loggedEventNames().contains("share"));
    }

    @Test
    public void facebookOpensTheAppPageElseTheWebPage() {
        CategoryList list = openGrid();
        // Robolectric does not check for a handling activity by default, so the fb scheme intent
        // is started as is.
        assertEquals("fb", choose(list, R.id.Facebook).getData().getScheme());

        // With checkActivities on, the fb intent has no handler. The browser ResolveInfo lets the
        // https page take its place.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-page-100000000000000/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals("https", choose(list, R.id.Facebook).getData().getScheme());
    }

    @Test
    public void everySixthGridLaunchAsksForARatingAndLogsTheAnswer() {
        // Launches one to five show no dialog, and the sixth one does.
        for (int launch = 1; launch <= 5; launch++) {
            openGrid();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        openGrid();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // This takes the intent already queued, so the next read is the one the positive button
        // starts.
        nextStarted();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(Uri.parse(HeadsUpUtils.storeUrl), nextStarted().getData());

        // reset clears the recorded dialog, so the null check below only sees dialogs created
        // after it.
        ShadowAlertDialog.reset();
        for (int launch = 1; launch <= 5; launch++) {
            openGrid();
        }
        assertNull("the count starts again", ShadowAlertDialog.getLatestAlertDialog());
        openGrid();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative answer is logged as well, one AppRate event per answer, which gives 2.
        idle(10);

        assertEquals(2, loggedEventNames().stream().filter("AppRate"::equals).count());
    }
}
