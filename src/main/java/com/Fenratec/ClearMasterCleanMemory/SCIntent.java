/*
 * String constants naming the intent actions that start memory and storage scans, the extra keys
 * that carry their results, and a key that marks a scan as running in the background.
 */
package com.Fenratec.ClearMasterCleanMemory;

public class SCIntent {

    /*
	 * Memory Scan & Junk Scan
     */
    public static final String ACTION_START_MEMORY_SCAN = "cleaner.scan.memory.start";
    public static final String ACTION_START_STORAGE_SCAN = "cleaner.scan.storage.start";
    public static final String KEY_MEMORY_SCAN_RESULT = "cleaner.scan.memory.result";
    public static final String KEY_STORAGE_SCAN_RESULT = "cleaner.scan.memory.result";

    public static final String KEY_BACKGROUND_SCAN = "cleaner.scan.isBackgroundScan";

}
