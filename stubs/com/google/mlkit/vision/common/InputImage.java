// Stand-in for ML Kit's InputImage: a camera frame and its rotation.
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {
    private final Image image;
    private final int rotationDegrees;

    private InputImage(Image image, int rotationDegrees) {
        this.image = image;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Accepts any rotation; ML Kit rejects all but 0, 90, 180, 270.
     */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image, rotationDegrees);
    }

    public Image getMediaImage() {
        return image;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
