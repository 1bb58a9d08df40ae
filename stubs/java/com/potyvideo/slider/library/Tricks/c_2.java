/* Stand-in for the potyvideo slider library, which can't be had here: only the members this app calls. */
package com.potyvideo.slider.library.Tricks;

public class c_2 {
    /** Page listener: a scrolled, c state changed, d page selected. */
    public interface h {
        void a(int position, float offset, int offsetPixels);

        void c(int state);

        void d(int position);
    }
}
