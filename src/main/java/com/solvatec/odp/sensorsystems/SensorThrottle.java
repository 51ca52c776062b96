/*
 * Maps the timestamps of several numbered streams onto one timeline: the selected stream sets a
 * shared offset, each other stream is anchored to that offset when first seen, and a backward step
 * or an over-threshold gap starts a new epoch from the largest time so far.
 */
package com.solvatec.odp.sensorsystems;

public class SensorThrottle {
    private final int size;
    private final long[] baseTimes, lastSeen;
    private final long[] thresholds;
    private int current = 0;
    private long offset = 0;
    private long maxTime = 0;
    private long epoch = 0;

    public SensorThrottle(int size) {
        this.size = size;
        baseTimes = new long[size];
        lastSeen = new long[size];
        thresholds = new long[size];
        for (int i=0; i<size; i++) {
            baseTimes[i] = -1;
            lastSeen[i] = 0;
            thresholds[i] = Long.MAX_VALUE;
        }
    }

    /**
     * An out-of-range index returns -1 and keeps the old selection.
     */
    public int selectIndex(int index) {
        if (index >= size || index < 0) return -1;
        current = index;
        return index;
    }

    public long computeTime(int index, long time) {
        if (index >= size || index < 0) return -1;
        if (time <0) return -2;
        // Until the selected stream has moved past its first sample, other streams return 0 and
        // take no base.
        if (index != current && offset == 0) return 0;
        // Example with stream 0 selected: times 1000 then 1500 on stream 0 give 0 then 500; then
        // 9000 on stream 1 sets its base to 8500 and also gives 500.
        if (baseTimes[index] < 0) {
            baseTimes[index] = wrapNegative(time - offset);
        }
        time = wrapNegative(time - baseTimes[index]);
        if (index == current) offset = time;
        time = wrapNegative(time + epoch);
        // A gap or backward step discards this sample and returns -1.
        if (resetOnGap(index,time)) return -1;
        if (time > maxTime) maxTime = time;
        if (offset == 0) return 0;
        return time;
    }

    public long setThreshold(int index, long threshold) {
        if (index >= size || index < 0) return -1;
        if (threshold <= 0) return -2;
        thresholds[index] = threshold;
        return threshold;
    }

    private boolean resetOnGap(int index, long time) {
        boolean reset = lastSeen[index] > time;
        for (int i=0; i<size; i++) {
            if (time - lastSeen[i] > thresholds[i]) reset = true;
        }
        if (reset) {
            // After a reset every base is cleared and lastSeen starts at the new epoch, so later
            // outputs resume from the largest time reached before the reset rather than from zero.
            epoch = maxTime;
            offset = 0;
            maxTime = 0;
            for (int i=0; i<size; i++) {
                lastSeen[i] = epoch;
                baseTimes[i] = -1;
            }
        } else {
            lastSeen[index] = time;
        }
        return reset;
    }

    private long wrapNegative(long value) {
        if (value < 0) return value + Long.MAX_VALUE;
        return value;
    }
}
