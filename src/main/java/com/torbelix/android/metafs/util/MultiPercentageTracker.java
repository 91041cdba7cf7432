package com.torbelix.android.metafs.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the average of multiple percentages; each percentage is associated with a key.
 * Updating a percentage for a certain key will update the average.
 * Also, keys have weights; larger weights will cause bigger changes into the average.
 */
public class MultiPercentageTracker<K> {

    /**
     * Weighted average of per-key percentages, updated incrementally instead of being summed again
     * on each set().
     */
    private final Map<K, Float> percentageMap = new HashMap<>();
    private long totalWeight = 0;
    private float precisePercentage = 0.0f;
    /**
     * -1 means nothing set yet. It lets the first set() return true for any non-negative average.
     */
    private int roundedPercentage = -1;

    /**
     * Set or modify the percentage of a key in the average.
     *
     * @param key        the key
     * @param percentage its percentage amount
     * @param weight     the weight of key.
     * @return true, only if the internally-stored rounded percentage has changed.
     */
    public boolean set(final K key, final float percentage, final long weight) {
        // Non-positive weights count as 1, so totalWeight stays positive and the divisions below
        // never divide by zero.
        final long w = weight <= 0 ? 1 : weight;
        // put() returns the previous value; null marks a new key, whose old contribution is taken
        // as 0.
        Float entryPercentage = percentageMap.put(key, percentage);
        if (entryPercentage == null) {
            entryPercentage = 0.0f;
            // Since `key` is actually a new insertion, recalculate precise percentage accordingly.
            final long incrWeight = totalWeight + w;
            // Rescales the existing average to the larger total before the new key is added. For
            // example, 50 at weight 1, then a new key at 100 with weight 1: 50*1/2=25, then
            // 25+1*(100-0)/2=75.
            precisePercentage = precisePercentage * totalWeight / incrWeight;
            totalWeight = incrWeight;
        }
        // Recompute the global percentage based on the previous percentage and the new percentage.
        precisePercentage += w * (percentage - entryPercentage) / totalWeight;
        // Only a change of the whole-number value returns true, e.g. 42.3 to 42.4 returns false.
        final int updatedPercentage = Math.round(precisePercentage);
        if (updatedPercentage != roundedPercentage) {
            roundedPercentage = updatedPercentage;
            return true;
        }
        return false;
    }

    /**
     * Get the most recent rounded percentage of the average.
     *
     * @return the rounded percentage, or -1 if no percentage has been set yet.
     */
    public int getPercentage() {
        return roundedPercentage;
    }

    /**
     * Get the number of percentages existing in the average.
     */
    public int getCount() {
        return percentageMap.size();
    }
}
