package com.galravex.lib.network.utils;

import android.os.StatFs;

import com.galravex.lib.SDKContextHolder;

import java.io.File;

/**
 * lớp  phân tích và tính toán dung lượng ổ đĩa hoặc bộ nhớ trong
 */
public class StorageUtil {

    public static long getAvailableExternalMemorySize() {
        //getExternalFilesDir
        File path = SDKContextHolder.getContext().getExternalFilesDir("");
        // Returns 0 when getExternalFilesDir gives null, for example when external storage is
        // unavailable.
        if (path == null) {
            return 0;
        }
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // Gives the free bytes available to the app; 1000 blocks of 4096 bytes is 4,096,000.
        return availableBlocks * blockSize;
    }


}
