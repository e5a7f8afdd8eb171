/*
 * A callback pair for a clean: onCleanStarted marks its start and onCleanFinished its end.
 */
package com.Fenratec.ClearMasterCleanMemory;

public interface OnProgressListener {

    public void onCleanStarted();

    public void onCleanFinished();

}
