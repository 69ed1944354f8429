package com.eAlim.utils;

/**
 * Told how a download ended: 2 when every file is saved, 3 when the user cancelled, 4 on a network
 * error.
 */
public interface DownloadCallback {
	/**
	 * SyncedDownloaderUpdate calls this on the main thread after dismissing its dialog.
	 */
	void downloadResponse(int status);
}
