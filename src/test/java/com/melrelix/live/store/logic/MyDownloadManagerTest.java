/*
 * Checks that a live wallpaper download handed to the shared MyDownloadManager reports the
 * download provider's state as it changes. The test queues the download, hangs an observer on its
 * id, then sets the shadow request's status by hand: first pending, then successful. A
 * DOWNLOAD_COMPLETE broadcast for that id follows. After the main looper runs the pending work,
 * the manager must report success and the observer must have fired once.
 */
package com.melrelix.live.store.logic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.store.module.LiveWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyDownloadManagerTest {

	@Test
	public void downloadMovesFromWaitingToDone() {
		Context context = RuntimeEnvironment.getApplication();
		// Registers DataProvider under its authority so that content queries made by the code
		// under test reach it in Robolectric.
		Robolectric.setupContentProvider(DataProvider.class, DataProvider.AUTHORITY);
		LiveWallpaper lw = new LiveWallpaper();
		lw.setResId("LW7");
		lw.setDownloadUrl("http://store.example/lw/LW7.apk");
		lw.setPath(context.getFilesDir() + "/LiveStore/livewallpaper/LW7.apk");
		MyDownloadManager manager = MyDownloadManager.getInstance(context);
		// A one-element array lets the anonymous observer bump a counter held by an effectively
		// final local.
		final int[] changes = { 0 };
		Long id = manager.downloadLiveWallpaper(lw);
		manager.registerDownloadObserver(manager.getDownloadId(lw.getDownloadUrl()), new IDownloadObserver() {
			public void onChange() {
				changes[0]++;
			}
		});
		// The system's download provider marks a new download as waiting; Robolectric's leaves it 0.
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// The shadow request for the id that downloadLiveWallpaper returned; its status is what a
		// query of the download manager reports.
		ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(dm).getRequest(id));
		request.setStatus(DownloadManager.STATUS_PENDING);
		// Index 1 of getBytesAndStatus holds the state.
		assertEquals(MyDownloadManager.STATE_PENDING, manager.getBytesAndStatus(id)[1]);

		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id.longValue()));
		// Without idling, the broadcast's receiver would not yet have run when the asserts check.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		assertEquals(MyDownloadManager.STATE_SUCCESSFUL, manager.getBytesAndStatus(id)[1]);
		// One change for the whole download: the completion.
		assertEquals(1, changes[0]);
	}
}
