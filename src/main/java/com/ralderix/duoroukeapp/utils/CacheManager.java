/*
 * Clears and measures the image cache through Glide and direct file access. clearAllCache asks
 * Glide to clear its disk and memory caches, then deletes the files under the cache directory's
 * image_manager_disk_cache folder itself. getCacheSize recursively sums the byte lengths of files
 * in that same folder. The disk clear is moved to a new thread when called on the main looper, and
 * the memory clear only runs on the main looper. One lazily created instance is shared, and the
 * class holds no other state.
 */
package com.ralderix.duoroukeapp.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * 通过Glide清理图片缓存
 */
public class CacheManager {

    private static CacheManager instance;

    /**
     * The instance is created on the first call, and the same object is returned on every later
     * call.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * 清理磁盘缓存，需要在子线程中执行
     */
    public void clearDiskCache(final Context context) {
        try {
            // On the main looper the clear is handed to a new thread, and this method returns at
            // once, possibly before any files are gone. From any other thread it runs and finishes
            // inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理内存缓存，需要在主线程中执行
     */
    public void clearMemoryCache(Context context) {
        try {
            // Called from any other thread, this method does nothing and reports no error.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理缓存
     */
    public void clearAllCache(Context context) {
        clearDiskCache(context);
        clearMemoryCache(context);
        // Runs on the calling thread right after the Glide calls return. With delChild true, the
        // folder itself is also removed once it is empty.
        deleteFolder(context.getCacheDir() + "/image_manager_disk_cache", true);
    }

    /**
     * 获取缓存的大小
     */
    public Long getCacheSize(Context context) {
        // Stays 0 if the size walk throws, so the returned Long is never null.
        Long cacheSize = 0L;
        try {
            cacheSize = calculateFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    /**
     * 计算文件夹大小
     */
    private long calculateFolderSize(File folder) throws Exception {
        long folderSize = 0;
        try {
            // If the folder does not exist, listFiles returns null and the loop throws. The catch
            // then returns the total so far, so a missing folder reports 0 bytes.
            File[] files = folder.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    // Nested folders add their own totals. For example, files of 100 and 200 bytes
                    // plus a subfolder holding 50 bytes give 350.
                    folderSize += calculateFolderSize(file);
                } else {
                    folderSize += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folderSize;
    }

    /**
     * 删除文件夹
     */
    private void deleteFolder(String folderPath, boolean delChild) {
        if (!TextUtils.isEmpty(folderPath)) {
            try {
                File file = new File(folderPath);
                if (file.isDirectory()) {
                    // Children are deleted first, each with delChild true, so that the emptiness
                    // check below can then remove this directory.
                    File[] children = file.listFiles();
                    for (File chile : children) {
                        deleteFolder(chile.getAbsolutePath(), true);
                    }
                }
                if (delChild) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        File[] children = file.listFiles();
                        // A directory is removed only if its listing is now empty. If a child
                        // could not be deleted, the directory stays in place, with no error
                        // raised, because File.delete only returns false.
                        if (children.length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 格式化文件大小到GB、MB、KB。
     */
    private static String formatFileSize(double doubleValue) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1024,
        // rounding half up to two decimals. For example, 1536 gives 1.5, printed as 1.50KB. Under
        // 1024 bytes the raw double is appended unrounded, so 500 gives 500.0Byte.
        double kiloByte = doubleValue / 1024;
        if (kiloByte < 1) {
            return doubleValue + "Byte";
        }
        double megaMByte = kiloByte / 1024;
        if (megaMByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaMByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaMByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Unlike the smaller units, this BigDecimal is built from the double itself rather than
        // from its string form, so the rounded digits come from the exact binary value.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
