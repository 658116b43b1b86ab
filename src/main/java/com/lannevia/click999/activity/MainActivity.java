/*
 * Starts the app's pages. onCreate sets the settings API URL and the image and full-screen ad
 * setup, builds the game, highscore and options pages once, and shows the main menu as the root
 * content. The pages and the activity are held in static fields so that changeFragment can be
 * called from anywhere. changeFragment swaps the shown page and records the swap on the back
 * stack, so Back returns to the previous page. It needs onCreate to have run first.
 */
package com.lannevia.click999.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.a.a.config.CriConfig;
import com.a.a.image.ImageUtilities;
import com.lannevia.ads.BannerManager;
import com.lannevia.click999.R;
import com.lannevia.click999.ui.GameFragment;
import com.lannevia.click999.ui.MainFragment;
import com.lannevia.fragment.HighscorePageFragment;
import com.lannevia.fragment.OptionPageFragment;
import com.lannevia.score.HighscoreCategory;

/** Holds the pages; the main menu first, each other page over it on the back stack. */
public final class MainActivity extends FragmentActivity {

    public static GameFragment fragmentGame;
    public static HighscorePageFragment fragmentHighscore;
    public static OptionPageFragment fragmentSetting;
    private static MainActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before anything else so the static changeFragment has a FragmentManager; every
        // new MainActivity overwrites it.
        activity = this;
        CriConfig.API_SETTING = getString(R.string.api_setting);
        ImageUtilities.init(this);
        BannerManager.getInstance().initFullScreenBanner(this, getString(R.string.ad_unit_id));

        fragmentGame = new GameFragment();
        fragmentHighscore = new HighscorePageFragment();
        fragmentHighscore.setCategories(HighscoreCategory.LEVELS);
        fragmentSetting = new OptionPageFragment();
        // Uses add with no back stack entry, so the main menu is the bottom page and Back from it
        // leaves the activity.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment()).commit();
    }

    public static void changeFragment(Fragment page) {
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page)
                .addToBackStack(null).commit();
    }

    public static void changeFragment(GameFragment page, int mode) {
        // Sets the mode before the page is shown; the same GameFragment instance is reused for
        // every game.
        page.setMode(mode);
        changeFragment(page);
    }
}
