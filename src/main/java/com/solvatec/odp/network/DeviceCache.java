/*
 * Size- and age-bounded byte cache stored as one file per name in a single directory. Names become
 * file names by turning '/' into '.' and other unsafe characters into '_', then the normalized
 * extension is appended. A running byte count, currentSize, is rebuilt by trim at construction and
 * whenever a write would not fit, and adjusted by each write, delete and purge in between. Files
 * older than maxAgeSeconds are removed when read or when trim scans the directory, unless a
 * negative age turned expiry off. trim then evicts the oldest files until the rest fit.
 */
package com.solvatec.odp.network;

import android.util.Log;

import com.solvatec.odp.logging.EmptyChecks;
import com.solvatec.odp.logging.Log2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class DeviceCache {

    //=====================================================================================
    // Constants
    //=====================================================================================
    public static final long BYTES_PER_MB = 1024 * 1024;
    /**
     * Lower clamp for the expiry age. A smaller positive age is raised to this.
     */
    public static final long MIN_AGE_SECONDS = 60;

    //=====================================================================================
    // Data
    //=====================================================================================
    private final String  directory;
    private final String  extension;
    private final long    maxAgeSeconds;
    private final long    maxSize;
    /**
     * Byte total of the cached files as this instance tracks it. trim sets it from the directory
     * contents, and read, write and delete adjust it afterwards.
     */
    private long          currentSize = 0;
    /**
     * Taken from the raw argument before clamping, so a negative age turns expiry off while
     * maxAgeSeconds itself is still clamped to 60.
     */
    private final boolean noExpiry;


    //=====================================================================================
    // Lifecycle
    //=====================================================================================
    public DeviceCache(
            String  directory,
            String  extension,
            long    maxMegaBytes,
            long    maxAgeSeconds
    ) {
        //-------------------------------------------------------------------------------
        // Normalize arguments
        //-------------------------------------------------------------------------------
        Log2.traceParams(directory, extension, maxMegaBytes, maxAgeSeconds);
        // "cache" becomes "cache/", and "cache/" stays as it is. A null directory or extension
        // throws NullPointerException here.
        this.directory = directory + ((directory.endsWith("/")) ? (""): ("/"));
        // "bin" becomes ".bin", and ".bin" stays as it is.
        this.extension = ((extension.startsWith("."))? (""): (".")) + extension;
        // 20 MB gives 20971520 bytes. Zero or negative values fall back to 1 MB.
        this.maxSize = (maxMegaBytes >= 1) ?
                (BYTES_PER_MB * maxMegaBytes) :
                (BYTES_PER_MB);
        // 30 becomes 60. -1 also becomes 60, but noExpiry is then set.
        this.maxAgeSeconds = (maxAgeSeconds >= MIN_AGE_SECONDS) ?
                (maxAgeSeconds) :
                (MIN_AGE_SECONDS);
        noExpiry = maxAgeSeconds < 0;

        //-------------------------------------------------------------------------------
        // Validate cache
        //-------------------------------------------------------------------------------
        trim(0);
    }


    //=====================================================================================
    // Methods
    //=====================================================================================
    public static byte[] readStatic(
            String directory,
            String name,
            String extension
    ) {
        //-------------------------------------------------------------------------------
        // Validate arguments
        //-------------------------------------------------------------------------------
        Log2.traceParams(directory, name, extension);
        if (EmptyChecks.isEmpty(directory)) { return null; }
        if (EmptyChecks.isEmpty(name))      { return null; }
        if (EmptyChecks.isEmpty(extension)) { return null; }

        //-------------------------------------------------------------------------------
        // Open file on disk for read
        //-------------------------------------------------------------------------------
        byte[] data = null;


        // '/' becomes '.', and anything outside letters, digits, '.' and '-' becomes '_', so
        // "maps/floor 1" maps to "maps.floor_1". Distinct names such as "a/b" and "a.b" share one
        // file. The same mapping appears in read, write and delete and must stay identical.
        File file = new File(directory, name.replaceAll("/", ".").replaceAll("[^a-zA-Z0-9.-]", "_") + extension);
        if (!file.exists() ||
                !file.canRead()) {
            Log.d("DeviceCache", "Failed to open static read " + file.getName());

        } else {
            //---------------------------------------------------------------------------
            // Read file into memory
            //---------------------------------------------------------------------------
            try (FileInputStream fileStream = new FileInputStream(file)) {
                // Sized from the file length and filled with a single read call. A short read is
                // caught by the length check below.
                data = new byte[(int) file.length()];
                long read = fileStream.read(data);
                fileStream.close();

                //-----------------------------------------------------------------------
                // Did we read everything?
                //-----------------------------------------------------------------------
                if (file.length() != read) {
                    data = null;
                    Log.d("DeviceCache", "Failed to static read " + file.getName());
                }

            } catch (IOException handled) {
                Log.d("DeviceCache", "IOException on static read: " + handled.getMessage());
                data = null;
            }
        }

        return data;
    }

    public byte[] read(String name) {
        //-------------------------------------------------------------------------------
        // Validate arguments
        //-------------------------------------------------------------------------------
        Log2.traceParams(name);
        if (EmptyChecks.isEmpty(name)) { return null; }

        //-------------------------------------------------------------------------------
        // Open file on disk for read
        //-------------------------------------------------------------------------------
        byte[] data = null;


        File file = new File(directory, name.replaceAll("/", ".").replaceAll("[^a-zA-Z0-9.-]", "_") + extension);
        if (!file.exists() ||
                !file.canRead()) {
            return data;
        }

        //-------------------------------------------------------------------------------
        // Is file stale?
        //-------------------------------------------------------------------------------
        boolean expired = maxAgeSeconds < (System.currentTimeMillis() - file.lastModified()) / 1000L;
        if (expired && !noExpiry) {
            //---------------------------------------------------------------------------
            // Purge ancient file
            //---------------------------------------------------------------------------
            long fileSize = file.length();
            if (file.delete()) {
                currentSize -= fileSize;

            } else {
                Log.d("DeviceCache", "Failed to remove " + file.getName());
            }

        } else {
            //---------------------------------------------------------------------------
            // Read file into memory
            //---------------------------------------------------------------------------
            try (FileInputStream fileStream = new FileInputStream(file)) {
                data = new byte[(int) file.length()];
                long read = fileStream.read(data);
                fileStream.close();

                //-----------------------------------------------------------------------
                // Did we read everything?
                //-----------------------------------------------------------------------
                if (file.length() != read) {
                    data = null;
                    Log.d("DeviceCache", "Failed to read " + file.getAbsolutePath());
                }

            } catch (IOException handled) {
                Log.d("DeviceCache", "IOException on read: " + handled.getMessage());
                data = null;

                //-----------------------------------------------------------------------
                // Purge borked file
                //-----------------------------------------------------------------------
                long fileSize = file.length();
                if (file.delete()) {
                    currentSize -= fileSize;

                } else {
                    Log.d("DeviceCache", "Failed to remove " + file.getName());
                }
            }
        }

        return data;
    }

    public boolean write(String name, byte[] data) {
        //-------------------------------------------------------------------------------
        // Validate arguments
        //-------------------------------------------------------------------------------
        Log2.traceParams(name);
        if (EmptyChecks.isEmpty(name)) { return false; }
        if (EmptyChecks.isEmpty(data)) { return false; }

        //-------------------------------------------------------------------------------
        // Open file on disk for write
        //-------------------------------------------------------------------------------
        boolean ok = false;

        File file = new File(directory, name.replaceAll("/", ".").replaceAll("[^a-zA-Z0-9.-]", "_") + extension);

        //-------------------------------------------------------------------------------
        // Validate cache capacity
        //-------------------------------------------------------------------------------
        if (maxSize - currentSize < data.length) {
            trim(data.length);
        }

        // Opening the stream truncates any existing file of that name after the capacity check
        // runs.
        try (FileOutputStream fileStream = new FileOutputStream(file)) {
            //---------------------------------------------------------------------------
            // Write file into disk
            //---------------------------------------------------------------------------
            fileStream.write(data, 0, data.length);
            // Added only after the bytes were written. trim has just reset the count if it ran.
            currentSize += data.length;

            // Counted as written even if closing the stream fails afterwards
            ok = true;

        } catch (FileNotFoundException handled) {
            // Also raised when the directory is missing or the file cannot be created.
            handled.printStackTrace();
            Log.d("DeviceCache", "FileNotFoundException on write: " + handled.getMessage());

        } catch (IOException handled) {
            Log.d("DeviceCache", "IOException on write: " + handled.getMessage());
        }

        return ok;
    }

    /**
     * Returns true when no such file exists. Returns false only when an existing file could not be
     * removed.
     */
    public boolean delete(String name) {
        //-------------------------------------------------------------------------------
        // Validate arguments
        //-------------------------------------------------------------------------------
        Log2.traceParams(name);
        if (EmptyChecks.isEmpty(name)) { return false; }

        //-------------------------------------------------------------------------------
        // Delete file from disk
        //-------------------------------------------------------------------------------
        boolean ok = true;

        File file = new File(directory, name.replaceAll("/", ".").replaceAll("[^a-zA-Z0-9.-]", "_") + extension);
        if (file.exists()) {
            long fileSize = file.length();
            if (file.delete()) {
                currentSize -= fileSize;

            } else {
                Log.d("DeviceCache", "Failed to remove " + file.getName());
                ok = false;
            }
        }

        return ok;
    }

    private void trim(long reserve) {
        long      capacity = maxSize;
        // Lists every file in the directory whatever its extension, so foreign files are counted
        // and may be evicted too.
        File[]    files    = new File(directory).listFiles();
        CacheEntry[] entries  = new CacheEntry[files.length];
        int       count    = 0;
        boolean shouldTrim = false;

        // A reserve larger than the whole cache is ignored, and the full maxSize is used as the
        // limit.
        if (reserve <= capacity) {
            capacity -= reserve;
        }

        currentSize = 0;

        for (int i = 0; i < files.length; i++) {
            // Expired files are deleted first and are neither counted nor considered for eviction.
            if (maxAgeSeconds < (System.currentTimeMillis() - files[i].lastModified()) / 1000L &&
                    !noExpiry) {
                if (!files[i].delete()) {
                    Log.d("DeviceCache", "Failed to remove " + files[i].getName());
                }
                continue;
            }

            long fileSize = files[i].length();
            entries[count++] = new CacheEntry(files[i]);
            // Sticky flag: it is set as soon as the running total would pass capacity. With
            // capacity 100 and files of 60 then 50, the second gives 40 < 50, so eviction runs.
            shouldTrim = (capacity - currentSize < fileSize) || shouldTrim;

            currentSize += fileSize;
        }

        if (shouldTrim) {
            // After eviction the count covers only the files kept, which fit within capacity.
            currentSize = 0;

            // Oldest first; only the files kept above are considered
            Arrays.sort(entries, 0, count);

            // Walked newest first. Also sticky: from the first file that does not fit, every older
            // file is deleted, even smaller ones.
            boolean flag = false;
            for (int i = count - 1; i >= 0; i--) {
                CacheEntry entry = entries[i];
                long fileSize = entry.file.length();
                // With capacity 100 and files of 70, 40 and 10 from newest to oldest, 70 is kept,
                // 40 does not fit, and both 40 and 10 are deleted.
                flag = (capacity - currentSize < fileSize) || flag;
                if (!flag) {
                    currentSize += fileSize;
                    continue;
                }

                if (!entry.file.delete()) {
                    Log.d("DeviceCache", "Failed to remove " + entry.file.getName());
                }
            }
        }
    }

    /**
     * Orders entries by modification time, oldest first. Raw Comparable, so comparing with
     * anything other than a CacheEntry throws ClassCastException.
     */
    private class CacheEntry implements Comparable{

        //=================================================================================
        // Data
        //=================================================================================
        public File file;
        public long lastModified;


        //=================================================================================
        // Lifecycle
        //=================================================================================
        public CacheEntry(File file) {
            this.file = file;
            this.lastModified = file.lastModified();
        }


        //=================================================================================
        // Methods
        //=================================================================================
        @Override
        public int compareTo(Object other) {
            long a = ((CacheEntry) other).lastModified;
            long b = this.lastModified;
            // With this = 100 and other = 200, b < a gives -1, so the older entry sorts first.
            // Equal times give 0.
            return (b < a) ? (-1) : ((b == a) ? (0) : (1));
        }

    }
}
