/*
 * Holds a string id, an int type and three optional nested structs, and moves them to and from a
 * Thrift protocol. read and write look up the scheme factory registered for the protocol's scheme
 * class and hand the work to the private standard scheme, which handles each field by its id.
 * Object fields count as present when non-null. The int type has its own flag in __isset_bitfield,
 * which setType, setTypeIsSet, setFieldValue and the reader keep in step. equals, compareTo and
 * the copy constructor all take the five fields in the same id order.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

/**
 * One entry of the home-screen widget: type tells which of app, wallpaper or theme is set.
 */
public class WidgetResourceItem implements TBase<WidgetResourceItem, WidgetResourceItem._Fields>, Serializable, Cloneable {
	/**
	 * Each descriptor gives a field's name, wire type code and id; the writer emits them and the
	 * reader checks the same codes and ids, so a change here must also be made in the scheme's
	 * switch.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("TWidgetResourceItem");
	private static final TField RESOURCE_ID_FIELD_DESC = new TField("resourceId", (byte) 11, (short) 1);
	private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 2);
	private static final TField APP_FIELD_DESC = new TField("app", (byte) 12, (short) 3);
	private static final TField WALLPAPER_FIELD_DESC = new TField("wallpaper", (byte) 12, (short) 4);
	private static final TField THEME_FIELD_DESC = new TField("theme", (byte) 12, (short) 5);

	/**
	 * Only StandardScheme is registered, so a protocol whose getScheme reports another class gets
	 * null from this map, and read or write then throws a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new SchemeFactory() {
			public WidgetResourceItemStandardScheme getScheme() {
				return new WidgetResourceItemStandardScheme();
			}
		});
	}

	public String resourceId;
	/**
	 * A primitive cannot be null, so whether it was set is kept in bit 0 of __isset_bitfield
	 * rather than read from the value.
	 */
	public int type;
	public CalendarAppIconView app;
	public WallpaperResource wallpaper;
	public ThemeResource theme;
	// bit i is set when the i-th primitive field above has a value
	private byte __isset_bitfield = 0;

	/**
	 * Maps wire ids 1 to 5 onto fields, giving isSet, getFieldValue and setFieldValue a typed key.
	 */
	public enum _Fields implements TFieldIdEnum {
		RESOURCE_ID((short) 1, "resourceId"),
		TYPE((short) 2, "type"),
		APP((short) 3, "app"),
		WALLPAPER((short) 4, "wallpaper"),
		THEME((short) 5, "theme");

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		/**
		 * Scans all constants in turn; an unknown id such as 9 returns null, and that null passed
		 * to isSet or getFieldValue makes the switch throw a NullPointerException.
		 */
		public static _Fields findByThriftId(int fieldId) {
			for (_Fields field : values()) {
				if (field._thriftId == fieldId) {
					return field;
				}
			}
			return null;
		}

		public short getThriftFieldId() {
			return _thriftId;
		}

		public String getFieldName() {
			return _fieldName;
		}
	}

	public WidgetResourceItem() {
	}

	/** Performs a deep copy on other. */
	public WidgetResourceItem(WidgetResourceItem other) {
		// Copying the bitfield keeps isSetType on the copy the same as on the source, even when
		// type is 0.
		__isset_bitfield = other.__isset_bitfield;
		this.resourceId = other.resourceId;
		this.type = other.type;
		// Nested structs are rebuilt through their own copy constructors instead of being shared;
		// resourceId is shared, which is harmless because strings are immutable.
		if (other.app != null) {
			this.app = new CalendarAppIconView(other.app);
		}
		if (other.wallpaper != null) {
			this.wallpaper = new WallpaperResource(other.wallpaper);
		}
		if (other.theme != null) {
			this.theme = new ThemeResource(other.theme);
		}
	}

	public WidgetResourceItem deepCopy() {
		return new WidgetResourceItem(this);
	}

	public void clear() {
		// The bit is reset together with type; otherwise a cleared type of 0 would still report as
		// set.
		__isset_bitfield = 0;
		this.resourceId = null;
		this.type = 0;
		this.app = null;
		this.wallpaper = null;
		this.theme = null;
	}

	public String getResourceId() {
		return this.resourceId;
	}

	public WidgetResourceItem setResourceId(String resourceId) {
		this.resourceId = resourceId;
		return this;
	}

	public boolean isSetResourceId() {
		return this.resourceId != null;
	}

	public int getType() {
		return this.type;
	}

	public WidgetResourceItem setType(int type) {
		this.type = type;
		// Marks bit 0 so isSet and compareTo see the value as present; assigning the public field
		// directly leaves the bit unchanged.
		setTypeIsSet(true);
		return this;
	}

	public boolean isSetType() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public void setTypeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
	}

	public CalendarAppIconView getApp() {
		return this.app;
	}

	public WidgetResourceItem setApp(CalendarAppIconView app) {
		this.app = app;
		return this;
	}

	public boolean isSetApp() {
		return this.app != null;
	}

	public WallpaperResource getWallpaper() {
		return this.wallpaper;
	}

	public WidgetResourceItem setWallpaper(WallpaperResource wallpaper) {
		this.wallpaper = wallpaper;
		return this;
	}

	public boolean isSetWallpaper() {
		return this.wallpaper != null;
	}

	public ThemeResource getTheme() {
		return this.theme;
	}

	public WidgetResourceItem setTheme(ThemeResource theme) {
		this.theme = theme;
		return this;
	}

	public boolean isSetTheme() {
		return this.theme != null;
	}

	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Object fields are set when non-null and only TYPE consults the bitfield; the throw after the
	 * switch is reached only for a constant the switch does not list.
	 */
	public boolean isSet(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return isSetResourceId();
		case TYPE:
			return isSetType();
		case APP:
			return isSetApp();
		case WALLPAPER:
			return isSetWallpaper();
		case THEME:
			return isSetTheme();
		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
		case RESOURCE_ID:
			return this.resourceId;
		case TYPE:
			// Autoboxed to Integer, the same form setFieldValue casts back.
			return this.type;
		case APP:
			return this.app;
		case WALLPAPER:
			return this.wallpaper;
		case THEME:
			return this.theme;
		}
		throw new IllegalStateException();
	}

	@SuppressWarnings("unchecked")
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case RESOURCE_ID:
			this.resourceId = (String) value;
			break;
		case TYPE:
			// A null value unsets the field: type becomes 0 and bit 0 is cleared, so isSetType
			// then returns false; a value that is not an Integer throws ClassCastException.
			this.type = value == null ? 0 : (Integer) value;
			setTypeIsSet(value != null);
			break;
		case APP:
			this.app = (CalendarAppIconView) value;
			break;
		case WALLPAPER:
			this.wallpaper = (WallpaperResource) value;
			break;
		case THEME:
			this.theme = (ThemeResource) value;
			break;
		}
	}

	/**
	 * Compares the five fields in id order, with null equal only to null; type is compared by
	 * value alone, without its set bit.
	 */
	@Override
	public boolean equals(Object that) {
		if (!(that instanceof WidgetResourceItem)) {
			return false;
		}
		WidgetResourceItem other = (WidgetResourceItem) that;
		if (this.resourceId == null ? other.resourceId != null : !this.resourceId.equals(other.resourceId)) {
			return false;
		}
		if (this.type != other.type) {
			return false;
		}
		if (this.app == null ? other.app != null : !this.app.equals(other.app)) {
			return false;
		}
		if (this.wallpaper == null ? other.wallpaper != null : !this.wallpaper.equals(other.wallpaper)) {
			return false;
		}
		if (this.theme == null ? other.theme != null : !this.theme.equals(other.theme)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Compares field by field in id order and returns at the first difference. A field unset here
	 * but set on the other side sorts first, because Boolean false compares below true and gives
	 * -1. Values are compared only when both sides are set. For example, two items with null
	 * resourceId but different type bits are decided at the type step.
	 */
	public int compareTo(WidgetResourceItem other) {
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetResourceId()).compareTo(other.isSetResourceId());
		if (lastComparison == 0 && isSetResourceId()) {
			lastComparison = TBaseHelper.compareTo(this.resourceId, other.resourceId);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
		if (lastComparison == 0 && isSetType()) {
			lastComparison = TBaseHelper.compareTo(this.type, other.type);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetApp()).compareTo(other.isSetApp());
		if (lastComparison == 0 && isSetApp()) {
			lastComparison = TBaseHelper.compareTo(this.app, other.app);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetWallpaper()).compareTo(other.isSetWallpaper());
		if (lastComparison == 0 && isSetWallpaper()) {
			lastComparison = TBaseHelper.compareTo(this.wallpaper, other.wallpaper);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetTheme()).compareTo(other.isSetTheme());
		if (lastComparison == 0 && isSetTheme()) {
			lastComparison = TBaseHelper.compareTo(this.theme, other.theme);
		}
		if (lastComparison != 0) {
			return lastComparison;
		}
		return 0;
	}

	public void read(TProtocol iprot) throws TException {
		// Dispatches on the protocol's scheme class; the factory makes a new scheme object on
		// every call.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("WidgetResourceItem(");
		sb.append("resourceId:").append(this.resourceId);
		sb.append(", type:").append(this.type);
		sb.append(", app:").append(this.app);
		sb.append(", wallpaper:").append(this.wallpaper);
		sb.append(", theme:").append(this.theme);
		return sb.append(")").toString();
	}

	public void validate() throws TException {
	}

	private static class WidgetResourceItemStandardScheme extends StandardScheme<WidgetResourceItem> {
		public void read(TProtocol iprot, WidgetResourceItem struct) throws TException {
			// Reads fields until the STOP marker, in whatever order they arrive; nothing is
			// cleared first, so fields missing from the input keep this object's earlier values.
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// Each case reads only when the wire type code matches the descriptor's; a
					// mismatched field is skipped, not misread, and keeps its old value.
					if (schemeField.type == 11) {
						struct.resourceId = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 8) {
						struct.type = iprot.readI32();
						// Setting the bit here is what lets isSetType tell a received 0 from an
						// absent field.
						struct.setTypeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 12) {
						// A new nested object is made before reading so data is not merged into an
						// earlier value.
						struct.app = new CalendarAppIconView();
						struct.app.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 12) {
						struct.wallpaper = new WallpaperResource();
						struct.wallpaper.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 12) {
						struct.theme = new ThemeResource();
						struct.theme.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				// Unknown ids are skipped whole so the next field header is read from the right
				// place.
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// validate has an empty body, so no field is required after reading.
			struct.validate();
		}

		public void write(TProtocol oprot, WidgetResourceItem struct) throws TException {
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			// Null object fields are left off the wire entirely, so the reader sees them as
			// absent.
			if (struct.isSetResourceId()) {
				oprot.writeFieldBegin(RESOURCE_ID_FIELD_DESC);
				oprot.writeString(struct.resourceId);
				oprot.writeFieldEnd();
			}
			// type is written on every call whether set or not, so an item whose type was never
			// set goes out as 0 and comes back with its bit set.
			oprot.writeFieldBegin(TYPE_FIELD_DESC);
			oprot.writeI32(struct.type);
			oprot.writeFieldEnd();
			if (struct.isSetApp()) {
				oprot.writeFieldBegin(APP_FIELD_DESC);
				struct.app.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.isSetWallpaper()) {
				oprot.writeFieldBegin(WALLPAPER_FIELD_DESC);
				struct.wallpaper.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.isSetTheme()) {
				oprot.writeFieldBegin(THEME_FIELD_DESC);
				struct.theme.write(oprot);
				oprot.writeFieldEnd();
			}
			// The stop marker ends the reader's field loop.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
