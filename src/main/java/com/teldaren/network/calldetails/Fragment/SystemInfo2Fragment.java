/*
 * Shows RAM and storage sizes when the view is created. getMemorySize parses /proc/meminfo into
 * the total and free fields, which onCreateView then formats with calSize. Internal storage is
 * measured through StatFs on the data directory and external storage on the external storage
 * directory, each formatted with formatSize. getMemorySize must run before the RAM views are
 * filled, since they read the fields it sets.
 */
package com.teldaren.network.calldetails.Fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teldaren.network.calldetails.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemInfo2Fragment extends Fragment {
    TextView tvTotalRam, tvUsedRam, tvFreeRam, tvTotalSpace, tvFreeSpace,tvETotalSpace,tvEFreeSpace;
    View view;
    /**
     * Returned in place of an external size when the storage is not mounted; being null, the
     * TextView receives null text.
     */
    private static final String ERROR = null;
    /**
     * Byte counts set by getMemorySize; they stay 0 if /proc/meminfo cannot be read on the first
     * call.
     */
    private long free = 0, total = 0;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_system_info2, container, false);
      
        tvTotalRam = view.findViewById(R.id.tvTotalRam);
        tvUsedRam = view.findViewById(R.id.tvUsedRam);
        tvFreeRam = view.findViewById(R.id.tvFreeRam);
        tvTotalSpace = view.findViewById(R.id.tvTotalSpace);
        tvFreeSpace = view.findViewById(R.id.tvFreeSpace);
        tvETotalSpace = view.findViewById(R.id.tvETotalSpace);
        tvEFreeSpace = view.findViewById(R.id.tvEFreeSpace);

        getMemorySize();

        // Shows the device-wide figures from /proc/meminfo.
        tvTotalRam.setText(calSize(total));
        tvFreeRam.setText(calSize(free));
        // Used is MemTotal minus MemFree, so memory held by caches and buffers counts as used.
        tvUsedRam.setText(calSize(total - free));

        tvTotalSpace.setText(getTotalInternalMemorySize());
        tvFreeSpace.setText(getAvailableInternalMemorySize());
        tvEFreeSpace.setText(getAvailableExternalMemorySize());
        tvETotalSpace.setText(getTotalExternalMemorySize());
        return view;
    }

    // True when external storage is NOT mounted.
    private static boolean externalMemoryAvailable() {
        return !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Available bytes are the blocks usable by apps times the block size; blockSize is a long, so
     * the product is computed in long and large volumes do not overflow int.
     */
    private static String getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return formatSize(availableBlocks * blockSize);
    }

    private static String getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return formatSize(totalBlocks * blockSize);
    }

    private static String getAvailableExternalMemorySize() {
        // Double negation: the helper is true when unmounted, so this branch measures only mounted
        // storage and otherwise returns ERROR.
        if (!externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return formatSize(availableBlocks * blockSize);
        } else {
            return ERROR;
        }
    }

    private static String getTotalExternalMemorySize() {
        // Same mounted check as getAvailableExternalMemorySize, using the total block count
        // instead of the available one.
        if (!externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return formatSize(totalBlocks * blockSize);
        } else {
            return ERROR;
        }
    }

    /**
     * Picks the largest unit whose value exceeds 1, e.g. 1610612736 bytes gives gb = 1.5 and "1.5
     * GB". At 1 MB or below the size is printed in KB.
     */
    private static String formatSize(double bytes) {
        DecimalFormat df = new DecimalFormat("#.##");
        double mb = bytes / (1024 * 1024);
        double gb = bytes / (1024 * 1024 * 1024);
        // The 1024L keeps the product in long, since 1024 to the fourth power does not fit in an
        // int.
        double tb = bytes / (1024L * 1024 * 1024 * 1024);
        if (tb > 1) {
            return df.format(tb).concat(" TB");
        } else if (gb > 1) {
            return df.format(gb).concat(" GB");
        } else if (mb > 1) {
            return df.format(mb).concat(" MB");
        } else {
            return df.format(bytes / 1024).concat(" KB");
        }
    }
    
    private void getMemorySize() {
        String line = null;
        // Captures a letters-only key before a colon and the run of digits after it, e.g.
        // "MemTotal:  3882000 kB" gives key MemTotal and value 3882000.
        Pattern pattern = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");
        Matcher matcher;

        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            while ((line = reader.readLine()) != null) {
                matcher = pattern.matcher(line);
                if (matcher.find()) {
                    String key = matcher.group(1);
                    String value = matcher.group(2);
                    // Only MemTotal and MemFree are kept; every other line is skipped.
                    if (key.equalsIgnoreCase("MemTotal")) {
                        total = Long.parseLong(value);
                    } else if (key.equalsIgnoreCase("MemFree")) {
                        free = Long.parseLong(value);
                    }
                }
            }
            reader.close();
            // meminfo reports kB, so both are converted to bytes after the loop, e.g. 3882000 kB
            // becomes 3975168000 bytes.
            total *= 1024;
            free *= 1024;
        } catch (IOException e) {
            // On a read failure the stack trace is printed and the fields keep whatever values
            // they held before.
            e.printStackTrace();
        }
    }
    
    /**
     * Same unit selection as formatSize, applied to the RAM byte counts, e.g. 3975168000 bytes
     * gives gb of about 3.70 and "3.7 GB".
     */
    private String calSize(double bytes) {
        DecimalFormat df = new DecimalFormat("#.##");
        double mb = bytes / (1024 * 1024);
        double gb = bytes / (1024 * 1024 * 1024);
        double tb = bytes / (1024L * 1024 * 1024 * 1024);
        if (tb > 1) {
            return df.format(tb).concat(" TB");
        } else if (gb > 1) {
            return df.format(gb).concat(" GB");
        } else if (mb > 1) {
            return df.format(mb).concat(" MB");
        } else {
            return df.format(bytes / 1024).concat(" KB");
        }
    }
}
