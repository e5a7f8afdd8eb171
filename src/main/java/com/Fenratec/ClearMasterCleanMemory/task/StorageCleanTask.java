/*
 * Base for tasks that delete a given list of storage items; subclasses implement run and can
 * report progress through a listener set beforehand.
 */
package com.Fenratec.ClearMasterCleanMemory.task;

import com.Fenratec.ClearMasterCleanMemory.StorageItem;

import java.util.List;

abstract public class StorageCleanTask {

    /**
     * Stays null unless setProgressListener is called, so any call on it must check for null
     * first.
     */
    protected OnProgressListener progressListener;

    /**
     * Items that will be deleted in this task.
     */
    protected final List<? extends StorageItem> items;

    protected StorageCleanTask(List<? extends StorageItem> items) {
        this.items = items;
    }

    public void setProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public OnProgressListener getProgressListener() {
        return progressListener;
    }
    abstract public void run();

    public interface OnProgressListener {
        void onProgress(StorageItem nowDeletingItem, int nowDeletingItemIndex, int total);
    }

}
