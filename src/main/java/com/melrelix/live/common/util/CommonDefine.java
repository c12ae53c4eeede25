/*
 * Holds app-wide static settings and constants, and on class load reads nqtest/nqlive.xml from
 * external storage to override some of them. If the file exists, its bytes are parsed by a SAX
 * handler that collects each element's text and assigns it by local element name to the identity
 * strings, the debug and log flags, or the version style. The serverType element is passed to
 * setCommonDefineConfig, which maps it to a VERSION_STYLE value and then calls Value.setStyleType.
 * getPicWH returns fixed width/height pairs for the icon and wallpaper types.
 */
package com.melrelix.live.common.util;

import android.os.Environment;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class CommonDefine {
    /**************** 测试参数 ************************/
    public static int    VERSION_STYLE_TYPE = CommonDefine.VERSION_STYLE_SHOPPING;   //CNS为非上线包，一般使用这个, REL版本改为正式版本
    public static boolean DEBUG = false;  // 调试输出Log开关 (必须在release时改为false)
    /**
     * Set from the XML element named writeLog, not writeFile.
     */
    public static boolean writeFile = false;
    public static boolean writeCrashLog = false;

    public static boolean isUseLocalPath = false;
    
    /**
     * These eight strings stay empty unless the XML has an element of the same name; an element
     * with no text sets its field to an empty string.
     */
    public static String imsi = "";
    public static String imei = "";
    public static String lat = "";
    public static String lon = "";
    public static String country = "";
    public static String mcnc = "";
    public static String networkcountry = "";
    public static String networkmcnc = "";

    /**************** 测试参数 ************************/

    public static final String PACKAGE_NAME = "com.melrelix.live";

    /**
     * setCommonDefineConfig maps serverType REL, VRF, CNS and TEST to these values 0 to 3.
     */
    public static final int VERSION_STYLE_RELEASE = 0;
    public static final int VERSION_STYLE_VERIFY = 1;
    public static final int VERSION_STYLE_SHOPPING = 2;
    public static final int VERSION_STYLE_TEST = 3;

    public static final String ANDROID_OSID_15 = "350";
    public static final String ANDROID_OSID_20 = "351";
    public static final String ANDROID_OSID_30 = "352";
    public static final String ANDROID_OSID_40 = "353";

    public final static boolean LOAD_LOCAL_FILE = true;  // 是否加载本地文件

    public static final int OTHER = 0;
    public static final int ICON = 1;
    public static final int WALLPAPER = 2;

    /**
     * Stays null when the file is missing or cannot be opened, and parsing is then skipped.
     */
    private static byte[] data = null;
    private static DataParser dataParser = null;
    
    static {
        // Static initializers run in textual order, so this runs after the field defaults above
        // are assigned and the parsed values win; placed above them, the defaults would overwrite
        // the XML overrides.
        parseData();
    }

    private static synchronized void parseData() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/nqtest/nqlive.xml");
        if (file.exists()) {
            FileInputStream fInput = null;
            try {
                fInput = new FileInputStream(file);
                // The buffer size is the file length cast to int.
                int length = (int) file.length();
                data = new byte[length];
                fInput.read(data);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fInput != null) {
                    try {
                        fInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // If a read error happens after the buffer is allocated, data is not null and the
            // buffer is still parsed.
            if (data == null) {
                return;
            }
            try {
                dataParser = new DataParser();
                // Decodes the bytes with the platform default charset.
                String str = new String(data);
                Xml.parse(str, dataParser);
            } catch (SAXException e) {
                e.printStackTrace();
                // Fields assigned before the parse error keep their new values; only the handler
                // reference is cleared.
                dataParser = null;
            }
        }
    }
    
    static class DataParser extends DefaultHandler2
    {
        /**
         * characters can be called several times for one element, so its text is appended here
         * rather than taken from a single call.
         */
        private StringBuffer buf = new StringBuffer();

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            super.endElement(uri, localName, qName);
            if (localName.equals("imsi")) {
                imsi = buf.toString();
            } else if (localName.equals("imei")) {
                imei = buf.toString();
            } else if (localName.equals("lat")) {
                lat = buf.toString();
            } else if (localName.equals("lon")) {
                lon = buf.toString();
            } else if (localName.equals("country")) {
                country = buf.toString();
            } else if (localName.equals("mcnc")) {
                mcnc = buf.toString();
            } else if (localName.equals("networkcountry")) {
                networkcountry = buf.toString();
            } else if (localName.equals("networkmcnc")) {
                networkmcnc = buf.toString();
            } else if (Tools.stringEquals(localName, "debug")) {
                DEBUG = Tools.stringEquals(buf.toString(), "true");   // 调试输出Log开关 (必须在release时改为false)
            } else if (Tools.stringEquals(localName, "writeLog")) {
                writeFile = Tools.stringEquals(buf.toString(), "true");
            } else if (Tools.stringEquals(localName, "writeCrashLog")) {
                writeCrashLog = Tools.stringEquals(buf.toString(), "true");
            } else if (Tools.stringEquals(localName, "isUseLocalPath")) {
                isUseLocalPath = Tools.stringEquals(buf.toString(), "true");
            } else if (Tools.stringEquals(localName, "serverType")){
                 // Passes the element's text to setCommonDefineConfig, so serverType in the file
                 // replaces the VERSION_STYLE_TYPE default.
                 setCommonDefineConfig(buf.toString());
            }
            // Clearing at both start and end tags means each element sees only text since the last
            // tag boundary; for <a>x<b>y</b>z</a>, element b gets "y" and element a gets "z".
            buf.setLength(0);
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            buf.setLength(0);
        }

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
            buf.append(ch, start, length);
        }
        
    }
    
    public static void setCommonDefineConfig(String vst){
        if (Tools.stringEquals(vst, "REL")) {
            VERSION_STYLE_TYPE = VERSION_STYLE_RELEASE;
        }  else if (Tools.stringEquals(vst, "VRF")) {
            VERSION_STYLE_TYPE = VERSION_STYLE_VERIFY;
        }  else if (Tools.stringEquals(vst, "CNS")) {
            VERSION_STYLE_TYPE =  VERSION_STYLE_SHOPPING;
        }  else if (Tools.stringEquals(vst, "TEST")) {
            VERSION_STYLE_TYPE =  VERSION_STYLE_TEST;
        }  else{
            // Any other value, including null, falls back to VERIFY (1) rather than the SHOPPING
            // default; for example "PROD" gives 1.
            VERSION_STYLE_TYPE =  VERSION_STYLE_VERIFY;
        }
        Value.setStyleType();
    }
    
    public static final int[] ICON_WH = {80, 80};
    public static final int[] WALLPAPER_WH = {120, 190};
    
    public static int[] getPicWH(int type){
        // Returns the shared array itself, so a caller writing into it changes the values for
        // every later caller; OTHER or any unknown type returns null.
        if(type == ICON) return ICON_WH;
        else if(type == WALLPAPER) return WALLPAPER_WH;
        return null;
    }
    
}
