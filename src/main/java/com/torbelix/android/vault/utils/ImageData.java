/*
 * Holds a byte array of image data together with an int size supplied by the caller; the class
 * does not check one against the other.
 */
package com.torbelix.android.vault.utils;

public class ImageData {

    int size;
    byte[] imageData;

    public ImageData(int size, byte[] imageData) {
        this.size = size;
        this.imageData = imageData;
    }

    public int getSize() {
        return size;
    }

    public byte[] getImageData() {
        return imageData;
    }
}
