/* Stand-in for the potyvideo slider library, which can't be had here: only the members this app calls. */
package com.potyvideo.slider.library.Tricks;

public class ViewPagerEx {
    /** Page listener. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float offset, int offsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
