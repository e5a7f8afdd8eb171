/*
 * A serializable abstract base for stored items, where each subclass reports its own size through
 * getSize.
 */
package com.Fenratec.ClearMasterCleanMemory;

import java.io.Serializable;

public abstract class StorageItem implements Serializable{

    protected abstract long getSize();
}
