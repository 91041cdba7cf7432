// Stand-in for Google Play services vision's Detector (needs Play services and a camera): holds the
// processor that would receive each frame's detections.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public boolean isOperational() {
        return true;
    }

    public void release() {
        if (processor != null) processor.release();
        processor = null;
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;
        private final Frame.Metadata metadata;

        public Detections(SparseArray<T> items, Frame.Metadata metadata) {
            this.items = items;
            this.metadata = metadata;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }

        public Frame.Metadata getFrameMetadata() {
            return metadata;
        }
    }
}
