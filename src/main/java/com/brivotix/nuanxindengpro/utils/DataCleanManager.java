/*
 * Measures and empties the app's internal and external cache directories. Both public methods walk
 * the same two directories, and the external one only while external storage is mounted. Sizing
 * recurses through getFolderSize and formats the byte total with getFormatSize. Clearing recurses
 * through deleteDirContent, which deletes children bottom-up while keeping each top cache
 * directory.
 */
package com.brivotix.nuanxindengpro.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存的大小和清理：应用内部缓存目录和外部缓存目录
 */
public class DataCleanManager {

    /**
     * 缓存总大小，如 "0KB"、"12.34MB"
     */
    public String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can still return null; getFolderSize counts null as 0 bytes.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除全部缓存，缓存目录本身保留
     */
    public void clearAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirContent(context.getExternalCacheDir());
        }
    }

    private void deleteDirContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory's children are deleted first because File.delete fails on a non-empty
            // directory; for a plain file the recursive call returns at once.
            deleteDirContent(child);
            child.delete();
        }
    }

    /**
     * 目录下所有文件的大小(字节)
     */
    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化单位，不足1KB显示"0KB"
     */
    private String getFormatSize(double size) {
        // For example, 5,000,000 bytes is 4882.81 KB, which becomes 4.77 MB after HALF_UP rounding
        // to two places, giving "4.77MB"; 1023 bytes gives "0KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
