// Stand-in for Google Play services vision's Frame: only the frame size metadata is used.
package com.google.android.gms.vision;

public class Frame {
    public static class Metadata {
        private final int width;
        private final int height;

        public Metadata(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
