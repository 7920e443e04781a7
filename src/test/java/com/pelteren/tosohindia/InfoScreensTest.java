/*
 * Checks the information screens reached from MainActivity's drawer. Both tabbed screens must show
 * four named tabs, and each tab must select a resumed page fragment of the expected class hosted
 * in that screen's pager. This must hold on a second visit as well. The share and rate screens
 * must each fire the right intent from their share_app button. assertTabs drives each tab in turn
 * and lets a frame pass so the pager can attach the selected page.
 */
package com.pelteren.tosohindia;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.fragment.DistributionFragment;
import com.pelteren.tosohindia.fragment.EngineeringFragment;
import com.pelteren.tosohindia.fragment.InnovativeTechnologiesFragment;
import com.pelteren.tosohindia.fragment.MarketingFragment;
import com.pelteren.tosohindia.fragment.NonPorousFragment;
import com.pelteren.tosohindia.fragment.PregSafeFragment;
import com.pelteren.tosohindia.fragment.SupportFragment;
import com.pelteren.tosohindia.fragment.TechnicalFragment;
import com.pelteren.tosohindia.fragment.UdtcFragment;
import com.pelteren.tosohindia.fragment.VastFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoScreensTest extends AppTest {

    @Test
    public void innovativeTechnologiesAndSupportShowFourTabsEachTimeTheyOpen() {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        // The second pass reopens each screen after the other one has replaced it, so tabs and
        // pages must be rebuilt correctly, not only on first creation.
        for (int visit = 0; visit < 2; visit++) {
            assertTabs(main, R.id.nav_innovative_tech, InnovativeTechnologiesFragment.class,
                    new String[]{"UDTC", "NonPorousHPLC", "VAST", "PregSafe"},
                    UdtcFragment.class, NonPorousFragment.class, VastFragment.class, PregSafeFragment.class);
            assertTabs(main, R.id.nav_support, SupportFragment.class,
                    new String[]{"Technical", "Engineering", "Marketing", "Distribution"},
                    TechnicalFragment.class, EngineeringFragment.class, MarketingFragment.class, DistributionFragment.class);
        }
    }

    @Test
    public void shareSendsAShareIntentAndRateOpensTheStorePage() {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        selectDrawerEntry(main, R.id.nav_share).getView().findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The chooser must wrap an ACTION_SEND of plain text whose text is the app's store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.pelteren.tosohindia",
                share.getStringExtra(Intent.EXTRA_TEXT));

        selectDrawerEntry(main, R.id.nav_rate).getView().findViewById(R.id.share_app).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store directly through a market URI for the app's package, without a
        // chooser.
        assertEquals("market://details?id=com.pelteren.tosohindia", rate.getDataString());
    }

    private static void assertTabs(MainActivity main, int entry, Class<?> screen, String[] titles, Class<?>... pages) {
        Fragment shown = selectDrawerEntry(main, entry);
        assertEquals(screen, shown.getClass());
        TabLayout tabs = shown.getView().findViewById(R.id.tabs);
        ViewPager pager = shown.getView().findViewById(R.id.viewpager);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            // Selecting a tab switches the pager, but the page's fragment is attached and resumed
            // only after the next frame runs.
            tabs.getTabAt(i).select();
            idlePastNextFrame();
            boolean pageShown = false;
            // The page belongs to this screen and shows in its pager.
            for (Fragment f : shown.getChildFragmentManager().getFragments())
                pageShown |= pages[i].isInstance(f) && f.isResumed() && f.getView().getParent() == pager;
            assertTrue(titles[i] + " page not shown", pageShown);
        }
    }
}
