/*
 * Installs APKs that finish downloading through the platform DownloadManager, but only for
 * download ids registered beforehand. A caller registers an id with addInstallreference, then
 * passes a finished id to processDowloadFinsih. That method queries the download's row and, when
 * it succeeded and has a local URI, starts an ACTION_VIEW intent with the package-archive MIME
 * type.
 */
package com.melrelix.live.common;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.melrelix.live.common.util.NqLog;

import java.util.HashSet;

/**
 * 安装Game 实例
 * 
 * 下载apk 完成后，安装apk
 */

public class InstallManager {

    /**
     * Single shared instance; the first context passed to getInstance is the one kept for queries
     * and for starting the install activity.
     */
    private static InstallManager mInstance;

    private DownloadManager mManager;

    // 只安装登记过的下载
    private HashSet<Long> mReference = new HashSet<Long>();

    private Context mContext;

    private InstallManager(Context context) {
        mContext = context;
        mManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; context arguments on
     * later calls are ignored.
     */
    public static synchronized InstallManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new InstallManager(context);
        }
        return mInstance;
    }

    public void addInstallreference(long reference) {
        NqLog.i("add refence=" + reference);
        // The set absorbs duplicate ids, and ids are never removed, so a registered id stays
        // eligible for every later finish call.
        mReference.add(reference);
    }

    public void processDowloadFinsih(long refer) {
        // Ids that were never registered are ignored, so downloads started elsewhere are not
        // installed.
        if (mReference.contains(refer)) {
            DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
            myDownloadQuery.setFilterById(refer);
            Cursor myDownload = mManager.query(myDownloadQuery);
            // A null cursor or a query with no row means nothing to install; the cursor is closed
            // before returning.
            if (myDownload == null || !myDownload.moveToNext()) {
                if (myDownload != null) {
                    myDownload.close();
                }
                return;
            }
            int status = myDownload.getInt(myDownload.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int fileUriIdx = myDownload.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
            String fileUri = myDownload.getString(fileUriIdx);
            myDownload.close();
            // Failed, paused or still-running downloads and rows without a local URI return
            // without starting any activity.
            if (status != DownloadManager.STATUS_SUCCESSFUL || fileUri == null) {
                return;
            }
            NqLog.i(("FielUri=" + fileUri));
            Uri uri = Uri.parse(fileUri);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }

    }

}
