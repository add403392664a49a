package com.app.game.app.hotgirls2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static {
        // libGDX 0.9.9 ships no Arm natives, and nothing native runs under Robolectric.
        GdxNativesLoader.disableNativesLoading = true;
    }

    @Test
    public void startsWithGameViewAndHiddenBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup layout = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) layout.getChildAt(0);
        assertEquals(2, root.getChildCount());
        assertNotNull(root.getChildAt(0));
        View banner = root.getChildAt(1);
        assertEquals(AdView.class, banner.getClass());
        assertEquals(View.GONE, banner.getVisibility());
    }
}
