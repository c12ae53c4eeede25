/*
 * Serializes a list of WallpaperResource records (field 1) and a long response time (field 2) as a
 * Thrift struct. The read and write methods take a factory from SCHEMES by the protocol's scheme
 * class: StandardScheme gives a field-tagged layout, and TupleScheme gives a compact one led by a
 * two-bit presence set. Each list element is read or written through WallpaperResource's own read
 * and write on the same protocol, so nested records follow the same layout choice. A long cannot
 * be null, so responseTime's set state is held apart from its value, and the readers, copy
 * constructor, clear and setFieldValue all update the two together.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Thrift struct holding a list of WallpaperResource records and a response time. It supports two wire
 * layouts, picked by the scheme the protocol reports. The list counts as set when it is non-null,
 * and responseTime counts as set when bit 0 of __isset_bitfield is on.
 */
public class WallpaperListResponse implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Struct name and field descriptors used by the field-tagged layout. Type 15 is a Thrift list
     * and 10 an i64, and the ids must match the Fields constants and the reader's switch cases.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TGetWallpaperListZTEResp");
    private static final TField WALLPAPER_LIST_FIELD_DESC = new TField("wallpaperList", (byte) 15, (short) 1);
    private static final TField RESPONSE_TIME_FIELD_DESC = new TField("responseTime", (byte) 10, (short) 2);
    // Serialization schemes keyed by the scheme type the protocol asks for.
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap();
    /**
     * Read-only per-field metadata, filled once in the static block and registered with
     * FieldMetaData.
     */
    public static final Map<Fields, FieldMetaData> metaDataMap;
    // Bit 0 records whether responseTime has been set.
    private byte __isset_bitfield = (byte) 0;
    /**
     * Defaults to 0, so the value alone cannot show whether it was ever set; isSetResponseTime
     * checks the bit instead.
     */
    public long responseTime;
    public List<WallpaperResource> wallpaperList;

    /**
     * Pairs each wire id with its name; ids 1 and 2 must match the field descriptors and the
     * reader's switch cases.
     */
    public enum Fields implements org.apache.thrift.TFieldIdEnum {
        WALLPAPER_LIST((short) 1, "wallpaperList"),
        RESPONSE_TIME((short) 2, "responseTime");
        
        /**
         * Name-to-constant index, filled from every constant in the enum's static block.
         */
        private static final Map<String, Fields> BY_NAME;
        private final String fieldName;
        private final short thriftId;

        static {
            BY_NAME = new HashMap();
            Iterator<Fields> it = EnumSet.allOf(Fields.class).iterator();
            while (it.hasNext()) {
                Fields fd = it.next();
                BY_NAME.put(fd.getFieldName(), fd);
            }
        }

        private Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        public short getThriftFieldId() {
            return this.thriftId;
        }
    }

    /**
     * Compact layout: two presence bits (bit 0 list, bit 1 responseTime), then for the list an i32
     * count and each element in order, then the i64 if present. Nothing carries field ids, so both
     * sides must agree on the order.
     */
    private static class WallpaperListResponseStandardScheme extends TupleScheme<WallpaperListResponse> {
        private WallpaperListResponseStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, WallpaperListResponse struct) throws TException {
            // The cast requires a TTupleProtocol; any other protocol throws ClassCastException.
            TTupleProtocol iprot2 = (TTupleProtocol) iprot;
            BitSet incoming = iprot2.readBitSet(2);
            if (incoming.get(0)) {
                // The count comes in as a bare i32 with no element type on the wire; element type
                // 12 (struct) is supplied locally, and the list is presized to that count.
                TList _list0 = new TList((byte) 12, iprot2.readI32());
                struct.wallpaperList = new ArrayList(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; _i1++) {
                    WallpaperResource _elem2 = new WallpaperResource();
                    _elem2.read(iprot2);
                    struct.wallpaperList.add(_elem2);
                }
                // setWallpaperListIsSet(true) changes nothing, because the list became non-null by
                // the assignment above.
                struct.setWallpaperListIsSet(true);
            }
            if (incoming.get(1)) {
                struct.responseTime = iprot2.readI64();
                struct.setResponseTimeIsSet(true);
            }
        }

        @Override
        public void write(TProtocol oprot, WallpaperListResponse struct) throws TException {
            TTupleProtocol oprot2 = (TTupleProtocol) oprot;
            // Example: a list of 3 resources and a set responseTime turn on bits 0 and 1, then the
            // writer emits the count 3, three element records and the long.
            BitSet optionals = new BitSet();
            if (struct.isSetWallpaperList()) {
                optionals.set(0);
            }
            if (struct.isSetResponseTime()) {
                optionals.set(1);
            }
            oprot2.writeBitSet(optionals, 2);
            if (struct.isSetWallpaperList()) {
                oprot2.writeI32(struct.wallpaperList.size());
                for (WallpaperResource _iter3 : struct.wallpaperList) {
                    _iter3.write(oprot2);
                }
            }
            if (struct.isSetResponseTime()) {
                oprot2.writeI64(struct.responseTime);
            }
        }
    }

    private static class WallpaperListResponseStandardSchemeFactory implements SchemeFactory {
        private WallpaperListResponseStandardSchemeFactory() {
        }

        @Override
        public WallpaperListResponseStandardScheme getScheme() {
            return new WallpaperListResponseStandardScheme();
        }
    }

    /**
     * Field-tagged layout: the list is written only when non-null, and the struct ends with a stop
     * marker so readers can skip ids they do not know.
     */
    private static class WallpaperListResponseTupleScheme extends StandardScheme {
        private WallpaperListResponseTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, TBase struct) throws TException {
            WallpaperListResponse typedStruct = (WallpaperListResponse) struct;
            typedStruct.validate();
            prot.writeStructBegin(STRUCT_DESC);
            if (typedStruct.wallpaperList != null) {
                prot.writeFieldBegin(WALLPAPER_LIST_FIELD_DESC);
                // The list header carries element type 12 (struct) and the count; each element
                // then writes itself as a nested struct.
                prot.writeListBegin(new TList((byte) 12, typedStruct.wallpaperList.size()));
                for (WallpaperResource element : typedStruct.wallpaperList) {
                    element.write(prot);
                }
                prot.writeListEnd();
                prot.writeFieldEnd();
            }
            // responseTime is written whether or not its bit is on, so an unset value goes out as
            // whatever the field holds (0 by default), and the reader will then mark it set.
            prot.writeFieldBegin(RESPONSE_TIME_FIELD_DESC);
            prot.writeI64(typedStruct.responseTime);
            prot.writeFieldEnd();
            prot.writeFieldStop();
            prot.writeStructEnd();
        }

        @Override
        public void read(TProtocol prot, TBase struct) throws TException {
            WallpaperListResponse typedStruct = (WallpaperListResponse) struct;
            prot.readStructBegin();
            while (true) {
                // Fields are read in arrival order until one of type 0 (stop) appears; the struct
                // is then closed, validate (empty) runs and the method returns.
                TField field = prot.readFieldBegin();
                if (field.type == 0) {
                    prot.readStructEnd();
                    typedStruct.validate();
                    return;
                }
                switch (field.id) {
                    case 1:
                        // Id 1 is read as a list only when its wire type is 15; otherwise the
                        // whole value is skipped and wallpaperList stays as it was.
                        if (field.type == 15) {
                            TList list = prot.readListBegin();
                            typedStruct.wallpaperList = new ArrayList(list.size);
                            for (int i = 0; i < list.size; i++) {
                                WallpaperResource element = new WallpaperResource();
                                element.read(prot);
                                typedStruct.wallpaperList.add(element);
                            }
                            prot.readListEnd();
                            typedStruct.setWallpaperListIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(prot, field.type);
                        break;
                    case 2:
                        // Only type 10 (i64) is accepted, and turning the bit on afterwards keeps
                        // isSetResponseTime in step with the value just read.
                        if (field.type == 10) {
                            typedStruct.responseTime = prot.readI64();
                            typedStruct.setResponseTimeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(prot, field.type);
                        break;
                    // Unknown ids are skipped whole, so input with extra fields can still be read.
                    default:
                        TProtocolUtil.skip(prot, field.type);
                        break;
                }
                prot.readFieldEnd();
            }
        }
    }

    private static class WallpaperListResponseTupleSchemeFactory implements SchemeFactory {
        private WallpaperListResponseTupleSchemeFactory() {
        }

        @Override
        public WallpaperListResponseTupleScheme getScheme() {
            return new WallpaperListResponseTupleScheme();
        }
    }

    static {
        // Each protocol scheme class selects a factory, and each factory creates a new scheme per
        // call.
        SCHEMES.put(StandardScheme.class, new WallpaperListResponseTupleSchemeFactory());
        SCHEMES.put(TupleScheme.class, new WallpaperListResponseStandardSchemeFactory());
        Map<Fields, FieldMetaData> tmpMap = new EnumMap(Fields.class);
        // The metadata records the list's elements as WallpaperResource structs; requirement type
        // 3 is Thrift's default requirement.
        tmpMap.put(Fields.WALLPAPER_LIST, new FieldMetaData("wallpaperList", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, WallpaperResource.class))));
        tmpMap.put(Fields.RESPONSE_TIME, new FieldMetaData("responseTime", (byte) 3, new FieldValueMetaData((byte) 10)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(WallpaperListResponse.class, (Map) metaDataMap);
    }

    public List<WallpaperResource> getWallpaperList() {
        return this.wallpaperList;
    }

    public boolean isSetWallpaperList() {
        return this.wallpaperList != null;
    }

    /**
     * Only false has an effect, clearing the list to null; true leaves it, since set-ness comes
     * from the list being non-null.
     */
    public void setWallpaperListIsSet(boolean value) {
        if (!value) {
            this.wallpaperList = null;
        }
    }

    public boolean isSetResponseTime() {
        // Example: after setResponseTimeIsSet(true) the byte is 1 and testBit returns true;
        // setResponseTimeIsSet(false) turns bit 0 off again.
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setResponseTimeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    @Override
    public boolean equals(Object that) {
        // instanceof also rejects null and accepts subclasses, which are compared only on these
        // two fields.
        if (that == null || !(that instanceof WallpaperListResponse)) {
            return false;
        }
        return isEqualTo((WallpaperListResponse) that);
    }

    /**
     * Lists are compared with List.equals, which uses each WallpaperResource's equals in order.
     * responseTime is compared by value whatever either bit says, so an unset 0 equals a set 0.
     */
    public boolean isEqualTo(WallpaperListResponse that) {
        if (that == null) {
            return false;
        }
        boolean this_present_wallpaperList;
        boolean that_present_wallpaperList;
        if (isSetWallpaperList() || that.isSetWallpaperList()) {
            this_present_wallpaperList = isSetWallpaperList();
            that_present_wallpaperList = that.isSetWallpaperList();
            if (this_present_wallpaperList || that_present_wallpaperList) {
                if (!this_present_wallpaperList || !that_present_wallpaperList) {
                    return false;
                }
                if (!this.wallpaperList.equals(that.wallpaperList)) {
                    return false;
                }
            }
        }
        if (this.responseTime != that.responseTime) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every instance returns 0, so equal objects always share a hash code, and hashed
        // collections place all instances in one bucket.
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        // The cast means comparing with another type throws ClassCastException.
        return compareToTyped((WallpaperListResponse) other);
    }

    /**
     * For each field, unset sorts before set; lists are then compared through TBaseHelper, and
     * responseTime by number only when set on both. Example: equal lists with responseTime 5
     * against 9, both set, give a negative result.
     */
    public int compareToTyped(WallpaperListResponse other) {
        if (getClass().equals(other.getClass())) {
            int lastComparison = Boolean.valueOf(isSetWallpaperList()).compareTo(Boolean.valueOf(other.isSetWallpaperList()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetWallpaperList()) {
                lastComparison = TBaseHelper.compareTo(this.wallpaperList, other.wallpaperList);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetResponseTime()).compareTo(Boolean.valueOf(other.isSetResponseTime()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (!isSetResponseTime()) {
                return 0;
            }
            lastComparison = TBaseHelper.compareTo(this.responseTime, other.responseTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
            return 0;
        }
        // Objects of different runtime classes are ordered by class name.
        return getClass().getName().compareTo(other.getClass().getName());
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // A scheme class not in SCHEMES gives null from the map and a NullPointerException on this
        // line.
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Uses the wire struct name and prints responseTime even when its bit is off, so an unset
        // value shows as 0.
        StringBuilder sb = new StringBuilder("TGetWallpaperListZTEResp(");
        sb.append("wallpaperList:");
        if (this.wallpaperList == null) {
            sb.append("null");
        } else {
            sb.append(this.wallpaperList);
        }
        sb.append(", ");
        sb.append("responseTime:");
        sb.append(this.responseTime);
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    public WallpaperListResponse() {
    }

    /** Performs a deep copy on other. */
    public WallpaperListResponse(WallpaperListResponse other) {
        if (other.isSetWallpaperList()) {
            // Builds a new list holding one new WallpaperResource per element from its copy
            // constructor, so changes to the copy's list do not reach other's list.
            this.wallpaperList = new ArrayList<WallpaperResource>(other.wallpaperList.size());
            for (WallpaperResource element : other.wallpaperList) {
                this.wallpaperList.add(new WallpaperResource(element));
            }
        }
        // Both the value and its bit are copied, so an unset source stays unset in the copy.
        this.responseTime = other.responseTime;
        setResponseTimeIsSet(other.isSetResponseTime());
    }

    public WallpaperListResponse deepCopy() {
        return new WallpaperListResponse(this);
    }

    /**
     * Returns the struct to the state of a new instance: null list, bit off, value 0.
     */
    public void clear() {
        this.wallpaperList = null;
        setResponseTimeIsSet(false);
        this.responseTime = 0;
    }

    /**
     * Linear search over the constants; an id with no match returns null.
     */
    public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) {
        for (Fields field : Fields.values()) {
            if (field.getThriftFieldId() == fieldId) {
                return field;
            }
        }
        return null;
    }

    public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
        // The cast means a TFieldIdEnum from another struct throws ClassCastException.
        switch ((Fields) field) {
        case WALLPAPER_LIST:
            return isSetWallpaperList();
        case RESPONSE_TIME:
            return isSetResponseTime();
        }
        throw new IllegalStateException();
    }

    public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
        switch ((Fields) field) {
        case WALLPAPER_LIST:
            return this.wallpaperList;
        case RESPONSE_TIME:
            // The long is boxed to a Long on return.
            return this.responseTime;
        }
        throw new IllegalStateException();
    }

    @SuppressWarnings("unchecked")
    public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
        switch ((Fields) field) {
        case WALLPAPER_LIST:
            // The cast is unchecked because of erasure, so elements of a wrong type are caught
            // only when one is later used as a WallpaperResource.
            this.wallpaperList = (List<WallpaperResource>) value;
            break;
        case RESPONSE_TIME:
            // A null value stores 0 and unsets the bit. Any other value must be a Long, or the
            // cast throws ClassCastException, and it marks the field set.
            this.responseTime = value == null ? 0 : (Long) value;
            setResponseTimeIsSet(value != null);
            break;
        }
    }
}
