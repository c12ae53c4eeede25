/*
 * Stand-in for the R class of the menudrawer 3.0.4 AAR (net.simonvt.menudrawer), which the AAR ships
 * only as R.txt: its classes read these fields at run time. The resources themselves are the app's
 * (src/main/res: attrs_online.xml, styles_online.xml, ids_online.xml), so each value is the app's id
 * of that name, as in com.melrelix.live.R and com.talletia.milarix.launcher.R. Only the fields the
 * AAR's classes read are here.
 */
package net.simonvt.menudrawer;

public final class R {
	public static final class attr {
		public static int menuDrawerStyle = 0x7f010000;
	}

	public static final class id {
		public static int mdActiveViewPosition = 0x7f070009;
		public static int mdContent = 0x7f070004;
		public static int mdMenu = 0x7f070005;
		public static int md__content = 0x7f070006;
		public static int md__drawer = 0x7f070008;
		public static int md__menu = 0x7f070007;
	}

	public static final class style {
		public static int Widget_MenuDrawer = 0x7f0b001c;
	}

	public static final class styleable {
		public static int[] MenuDrawer = { 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
				0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
				0x7f01000f, 0x7f010010 };
	}
}
