/*
 * Downloads each link in turn into a folder on a background thread while an indeterminate,
 * cancellable progress dialog shows, then dismisses the dialog and reports the outcome to the
 * activity on the main thread. The activity must implement DownloadCallback, because the result is
 * delivered through a cast.
 */
package com.zalvedex.sunan.annisai.arabic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.eAlim.utils.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads files into a folder on a worker thread behind a progress dialog, then tells the
 * activity (a DownloadCallback) on the main thread: 2 when every file is saved, 4 on a network
 * error, 3 when the user cancels.
 */
public class SyncedDownloaderUpdate {

	private final Activity activity;
	private final String destinationDir;
	private final String message;
	/**
	 * Volatile because the dialog's cancel listener sets it on the main thread while the worker
	 * reads it between files and between buffer reads.
	 */
	private volatile boolean cancelled = false;

	public SyncedDownloaderUpdate(Activity activity, String destinationDir, String message) {
		this.activity = activity;
		this.destinationDir = destinationDir;
		this.message = message;
	}

	public void downloadfiles(final String[] links) {
		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				cancelled = true;
			}
		});
		dialog.show();
		new Thread(new Runnable() {
			public void run() {
				int status = 2;
				try {
					for (int i = 0; i < links.length && !cancelled; i++)
						save(links[i]);
				} catch (IOException e) {
					status = 4;
				}
				// Cancelling takes precedence over an error: a cancel followed by an IOException
				// still reports 3.
				final int result = cancelled ? 3 : status;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						dialog.dismiss();
						((DownloadCallback) activity).downloadResponse(result);
					}
				});
			}
		}).start();
	}

	private void save(String link) throws IOException {
		// The saved file is named after the link's last path segment, so a link ending in
		// "/data/4" is saved as "4" in the destination folder.
		String name = link.substring(link.lastIndexOf('/') + 1);
		InputStream in = new URL(link).openStream();
		OutputStream out = new FileOutputStream(new File(destinationDir, name));
		try {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1 && !cancelled)
				out.write(buffer, 0, read);
		} finally {
			out.close();
			in.close();
		}
	}
}
