/*
 * Computes overall CPU usage from the first line of /proc/stat. It uses the difference between the
 * current reading and the previous one, kept in last.
 */
package com.galravex.lib.util.deviceutils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * CPU 使用率（百分比），按 /proc/stat 两次读数之差计算
 */
public class CPUUtil {

    /**
     * The first reading is taken at construction, so the first getCpuUsage call covers the time
     * since the object was created.
     */
    private long[] last = read();

    public Float getCpuUsage() {
        long[] now = read();
        if (now == null || last == null) {
            return null;
        }
        long total = now[0] - last[0];
        long idle = now[1] - last[1];
        last = now;
        // For example, total rising by 1000 and idle by 750 gives 25.0; a zero or negative total
        // delta returns 0 instead of dividing.
        return total <= 0 ? 0f : (total - idle) * 100f / total;
    }

    private static long[] read() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String[] parts = reader.readLine().trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < parts.length; i++) {
                total += Long.parseLong(parts[i]);
            }
            // Sums every number after the "cpu" label; the fourth number is idle time. Any read or
            // parse failure returns null.
            return new long[]{total, Long.parseLong(parts[4])};
        } catch (Exception e) {
            return null;
        }
    }
}
