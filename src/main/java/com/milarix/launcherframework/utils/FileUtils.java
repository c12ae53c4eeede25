/*
 * File helpers for copying directories, files and streams, and for putting the default launcher
 * database in place. copyDirectoryFiltered walks a tree recursively and hands each file to
 * copyFile, which feeds writeStreamToFile. writeStreamToFile closes the input stream it is given,
 * so callers must not use that stream afterwards. copyDefaultDatabase reads a raw resource into
 * the app's launcher.db through the same writer.
 */
package com.milarix.launcherframework.utils;

import android.content.Context;

import com.milarix.launcherframework.R;
import com.milarix.launcherframework.resources.ResourceManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	public static void copyDirectory(String pathFrom,String pathTo) throws IOException {
		copyDirectoryFiltered(pathFrom, pathTo, false);
	}
	
	/**
	 * 从一个目录复制文件到另一个目录中
	 * @param pathFrom
	 * @param pathTo
	 * @param onlyDB
	 * @throws IOException
	 */
    public static void copyDirectoryFiltered(String pathFrom,String pathTo, boolean onlyDB) throws IOException {
        File file = new File(pathTo);
        // If not--then it is a file, and we want to delete it
        if (!file.isDirectory()) {
            // A plain file at the target path is removed so a directory can be created in its
            // place.
            file.delete();
            file.mkdir();
        }

        // If it does not exist -- let's make it
        else if (!file.exists()) {

            file.mkdir();

        }
        
        File src = new File(pathFrom);
        // Entries are taken from the source directory only once, and each one is copied or
        // recursed into in order.
        File[] files = src.listFiles();
        
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                // With onlyDB set, only files named exactly "launcher.db" are copied, but every
                // subdirectory is still visited and created in the target.
                if (onlyDB) {
					if("launcher.db".equals(files[i].getName())) {
						copyFile(files[i], new File(file.getAbsolutePath() + File.separator + files[i].getName()));
					}
				} else {
					copyFile(files[i], new File(file.getAbsolutePath() + File.separator + files[i].getName()));
				}
            } else if (files[i].isDirectory()) {
                // Recursion builds child paths with "/" while file targets use File.separator; on
                // Android both are "/".
                copyDirectoryFiltered(pathFrom + "/" + files[i].getName(), pathTo + "/" + files[i].getName(), onlyDB);
            }
        }
    }
    
    /**
     * 复制文件内容
     * @param from 指定的文件，从该文件复制
     * @param to 新文件
     */
    public static void copyFile(File from, File to) throws IOException {
    	InputStream in = new FileInputStream(from);
        writeStreamToFile(in, to);
    }
    
    public static void writeStreamToFile(InputStream in, File to) throws IOException {
    	BufferedInputStream bis = new BufferedInputStream(in);
        FileOutputStream os = null;
        BufferedOutputStream bos = null;
        try {
            os = new FileOutputStream(to);
            bos = new BufferedOutputStream(os);
            // Data is moved in 5120-byte (5 KB) chunks; a short read writes only the len bytes it
            // got.
            byte[] buf = new byte[1024*5];
            int len = 0;
            while((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
        } finally {
            // The nested finally blocks make sure each close is attempted even if an earlier flush
            // or close throws.
            try {
                if(bos != null) {
                    bos.flush();
                    bos.close();
                }
            } finally {
                try {
                    if(os != null) {
                        os.close();
                    }
                } finally {
                    // Both the buffered wrapper and the caller's stream are closed, so the stream
                    // passed in is used up.
                    if(bis != null) {
                        bis.close();
                    }
                    if(in != null) {
                    	in.close();
                    }
                }
            }
        }
    }
    
    //copy the default database
    public static void copyDefaultDatabase(Context context) throws Exception {
    	// A "custom_launcher" raw resource overrides the bundled database; an id of zero or less
    	// means it was not found.
    	int dbId = ResourceManager.getOrCreate(context).getRawId("custom_launcher");
        // 如果ID找不到那么使用系统自带的数据库
    	if (dbId <= 0) {
            dbId = R.raw.launcher;
        }
    	InputStream dbInputStream = context.getResources().openRawResource(dbId);
    	File newDBFile = context.getDatabasePath("launcher.db");
    	// The databases directory may not exist on first run, so it is created before the file is
    	// written; an existing launcher.db is overwritten.
    	newDBFile.getParentFile().mkdirs();
    	writeStreamToFile(dbInputStream, newDBFile);
    }

}
