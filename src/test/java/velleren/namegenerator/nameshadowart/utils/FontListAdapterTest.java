package velleren.namegenerator.nameshadowart.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontListAdapterTest {
    /** Letters map by case and place (a, z, A, Z at the ends); anything else stays as typed. */
    @Test
    public void eachTabMapsLettersAndKeepsOtherCharacters() {
        Context app = RuntimeEnvironment.getApplication();
        AppStartup.init(app);
        String name = "azAZ 9é!";
        FontListAdapter adapter = new FontListAdapter(app, AppStartup.fontStyles, AppStartup.fontPatterns, name, 1);
        assertEquals("𝕒𝕫𝔸ℤ 9é!", adapter.getItem(3));
        adapter.updateText(name, 2);
        assertEquals("【 azAZ 9é! 】", adapter.getItem(2));
        adapter.updateText(name, 3);
        assertEquals("✿ ⓐⓩⒶⓏ 9é! ✿", adapter.getItem(4));
    }
}
