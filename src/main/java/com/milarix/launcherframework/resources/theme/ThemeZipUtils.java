/*
 * Reads named entries from theme zip archives, either from a ZipFile the caller already holds open
 * or by opening the archive at a file path. Errors are printed, and the method then returns null
 * or false rather than throwing. createLocalTheme uses the directory check to turn a local archive
 * file into a theme, and picks a resolution from what the archive holds.
 */
package com.milarix.launcherframework.resources.theme;

import com.common.android.utils.newstring.StringUtils;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.ResourceManager;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ThemeZipUtils {

	/**
	 * Returns null for a missing entry, a directory, or an entry whose recorded size is zero or
	 * unknown (getSize returns -1), so an empty file looks absent. The caller must close the
	 * returned stream.
	 */
	public static InputStream openEntryStream(ZipFile zipFile, String name) {
		InputStream stream = null;
		ZipEntry entry = zipFile.getEntry(name);
		if (entry != null && !entry.isDirectory()) {
			int size = (int)entry.getSize();
			if (size > 0) {
				try {
					stream = zipFile.getInputStream(entry);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return stream;
	}

	/**
	 * Returns null for a missing or directory entry. Otherwise it returns the entry's bytes, in an
	 * array trimmed to their exact length once end of stream is reached.
	 */
	public static byte[] readEntryBytes(ZipFile zipFile, String name) {
		byte[] arrayByte = null;
		ZipEntry entry = zipFile.getEntry(name);
		if (entry != null && !entry.isDirectory()) {
			int size = (int)entry.getSize();
			// A size of zero gets a 256 KiB starting buffer. An unknown size (-1) fails the check
			// below, so the method returns null.
			if (size == 0) {
				size = 256 * 1024;
			}
			InputStream stream = null;
			if (size > 0) {
				try {
					arrayByte = new byte[size];
					stream = zipFile.getInputStream(entry);
					int total = 0;

					// read until end of stream, doubling the buffer whenever it fills up
					while (true) {
						int count = stream.read(arrayByte, total, arrayByte.length - total);
						if (count != -1) {
							total += count;
							if (total != arrayByte.length) {
								continue;
							}
							// A full buffer may hold the whole entry, so one extra byte is read to
							// tell end of stream from more data.
							int last = stream.read();

							if (last != -1) {
								// Example: a 4-byte buffer is full and a fifth byte is read. The
								// buffer grows to 8, the 4 bytes are copied, the fifth goes to
								// index 4, and total becomes 5.
								byte[] newer = new byte[arrayByte.length * 2];
								System.arraycopy(arrayByte, 0, newer, 0, total);
								arrayByte = newer;
								arrayByte[total++] = (byte)last;
								continue;
							}
						}

						// Reached at end of stream. A buffer larger than the data, such as the 256
						// KiB guess, is cut to exactly total bytes.
						if (total < arrayByte.length) {
							byte[] newer = new byte[total];
							System.arraycopy(arrayByte, 0, newer, 0, total);
							arrayByte = newer;
						}
						break;
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return arrayByte;
	}

	/**
	 * Opens and closes the archive on every call. A missing path or an unreadable archive gives
	 * false.
	 */
	public static boolean hasFileEntry(String zipFilePath, String name) {
        boolean has = false;
        File themeFile = new File(zipFilePath);

        if(themeFile.exists()){
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(themeFile);
                ZipEntry entry = zipFile.getEntry(name);
                if (entry != null && !entry.isDirectory()) {
                    has = true;
                }
            } catch (ZipException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if(zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return has;
    }

    /**
     * True only when the named entry is a directory. Like hasFileEntry, it opens the archive per
     * call and gives false when the file is missing or unreadable.
     */
    public static boolean hasDirectoryEntry(String zipFilePath, String name) {
        boolean has = false;
        File themeFile = new File(zipFilePath);

        if(themeFile.exists()){
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(themeFile);
                ZipEntry entry = zipFile.getEntry(name);
                if (entry != null && entry.isDirectory()) {
                    has = true;
                }
            } catch (ZipException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if(zipFile!=null){
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return has;
    }

    /**
     * A corrupt archive quietly gives null. The ZipFile is closed when the returned stream is
     * closed, or at once if no stream is returned.
     */
    public static InputStream openEntryStreamFromPath(String zipFilePath, String name) {
        InputStream stream = null;
        File themeFile = new File(zipFilePath);

        try {
            // Not closed here when an entry stream is found, because the wrapper below then owns
            // the archive.
            final ZipFile zipFile = new ZipFile(themeFile);
            InputStream entryStream = openEntryStreamIfPresent(zipFile, name);
            if (entryStream == null) {
                zipFile.close();
            } else {
                // Closes the entry stream first, then the archive inside finally, so the archive
                // is closed even if closing the entry throws.
                stream = new FilterInputStream(entryStream) {
                    @Override
                    public void close() throws IOException {
                        try {
                            super.close();
                        } finally {
                            zipFile.close();
                        }
                    }
                };
            }
        } catch (ZipException e) {
            stream = null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stream;
    }

    /**
     * Unlike openEntryStream, entries of zero or unknown size still get a stream. It gives null
     * only for a missing or directory entry, or when an IOException occurs.
     */
    public static InputStream openEntryStreamIfPresent(ZipFile zipFile, String name) {
        InputStream stream = null;
        ZipEntry entry = zipFile.getEntry(name);
        if (entry != null && !entry.isDirectory()) {
            try {
                stream = zipFile.getInputStream(entry);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stream;
    }

    /**
     * Builds a theme of type 3 with source icon_local from this app's asset theme. If a later step
     * fails it returns a fresh asset theme without those settings, and if building the base theme
     * fails it returns null.
     */
    public static Theme2 createLocalTheme(File file) {
        Theme2 theme = null;
        try {
            theme = ThemeManager2.createAssetsTheme(UIAndroidHelper.getContext().getPackageName());
            theme.sourceId = "icon_local";
            theme.type = 3;

            try {

                String deviceResolution = ResourceManager.getInstance().getResolution();

                theme.path = file.getAbsolutePath();

                // The device resolution is kept only if the archive has an icon/<resolution>
                // directory; otherwise resolution is left empty.
                if (ThemeZipUtils.hasDirectoryEntry(theme.path, "icon/" + deviceResolution)) {
                    theme.resolution = deviceResolution;
                }
                else {
                    theme.resolution = "";
                }

                // derive the name from the file name without its extension
                if (StringUtils.isEmpty(theme.name)) {
                    int extStartIndex = theme.path.lastIndexOf(".");
                    int startIndex = theme.path.lastIndexOf("/");
                    // Example: for /a/blue.zip the last slash is at 2 and the dot at 7, so the
                    // name is blue. With no dot, or a dot only before the last slash, the name
                    // stays unset.
                    if (startIndex < extStartIndex) {
                        theme.name = theme.path.substring(startIndex + 1, extStartIndex);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // The fresh theme drops the path, source and type set above.
                theme = ThemeManager2.createAssetsTheme(UIAndroidHelper.getContext().getPackageName());
            }

            return theme;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
