/*
 * Carries a response made of a map from string keys to int codes plus a nested PointsInfo struct,
 * and converts it to and from Apache Thrift protocols. read and write pick a scheme factory from
 * SCHEMES by the protocol's scheme class. The standard scheme emits each non-null field tagged
 * with its id and ends with a stop marker. The tuple scheme writes a two-bit presence mask and
 * then the present values in a fixed order. Both fields count as set exactly when non-null, and
 * the nested struct is handled through PointsInfo's own read, write, validate and copy
 * constructor.
 */
package com.nq.interfaces.launcher;

import com.nq.interfaces.userinfo.PointsInfo;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class TRewardPointsResp implements Serializable, Cloneable, Comparable<TRewardPointsResp>, org.apache.thrift.TBase<TRewardPointsResp, TRewardPointsResp.Field2> {
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TRewardPointsResp");
    /**
     * Field ids 1 and 2 must match the cases in the standard reader and the Field2 codes, and the
     * type codes must match the types the reader checks.
     */
    private static final org.apache.thrift.protocol.TField RESP_CODES_FIELD_DESC = new org.apache.thrift.protocol.TField("respCodes", (byte) 13, (short) 1);
    private static final org.apache.thrift.protocol.TField POINTS_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("pointsInfo", (byte) 12, (short) 2);

    /**
     * Keyed by the scheme class that TProtocol.getScheme() returns; for a scheme class that is not
     * a key, get returns null and read or write throws NullPointerException.
     */
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> SCHEMES = new HashMap<>();

    /**
     * The getter and setFieldValue pass this map by reference without copying, so callers share it
     * with the struct.
     */
    public Map<String, Integer> respCodes;
    public PointsInfo pointsInfo;
    public static final Map<Field2, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;

    @Override
    public int compareTo(TRewardPointsResp other) {
        return compareToOther(other);
    }

    public Map<String, Integer> getRespCodes() {
        // Returns the live map, not a copy.
        return this.respCodes;
    }

    public boolean isSetRespCodes() {
        return this.respCodes != null;
    }

    /**
     * Only false has an effect, clearing the map; true does nothing because presence comes from
     * non-null alone.
     */
    public void setRespCodesIsSet(boolean value) {
        if (!value) {
            this.respCodes = null;
        }
    }

    public PointsInfo getPointsInfo() {
        return this.pointsInfo;
    }

    public boolean isSetPointsInfo() {
        return this.pointsInfo != null;
    }

    public void setPointsInfoIsSet(boolean value) {
        if (!value) {
            this.pointsInfo = null;
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // Anything that is not a TRewardPointsResp is unequal; a matching instance goes to the
        // field-by-field check.
        if ((that instanceof TRewardPointsResp))
            return equalsTo((TRewardPointsResp) that);
        return false;
    }

    public boolean equalsTo(TRewardPointsResp that) {
        if (that == null) {
            return false;
        }

        // The maps match when both are null, or both are non-null with equal entries under
        // Map.equals.
        boolean this_present_respCodes = isSetRespCodes();
        boolean that_present_respCodes = that.isSetRespCodes();
        if ((this_present_respCodes) || (that_present_respCodes)) {
            if ((!this_present_respCodes) || (!that_present_respCodes)) {
                return false;
            }
            if (!this.respCodes.equals(that.respCodes)) {
                return false;
            }
        }

        boolean this_present_pointsInfo = isSetPointsInfo();
        boolean that_present_pointsInfo = that.isSetPointsInfo();
        if ((this_present_pointsInfo) || (that_present_pointsInfo)) {
            if ((!this_present_pointsInfo) || (!that_present_pointsInfo)) {
                return false;
            }
            // Equality of the nested struct is delegated to PointsInfo.equals.
            if (!this.pointsInfo.equals(that.pointsInfo)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Every instance returns the same constant, so equal objects always share a hash code.
        return 0;
    }

    public int compareToOther(TRewardPointsResp other) {
        int lastComparison = 0;

        // Different runtime classes are ordered by class name; a null other throws
        // NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // An unset field sorts before a set one; respCodes decides first, and pointsInfo is
        // compared only if respCodes ties.
        lastComparison = Boolean.valueOf(isSetRespCodes()).compareTo(other.isSetRespCodes());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRespCodes()) {
            // Once both sides hold a map, ordering the maps is left to TBaseHelper.compareTo.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.respCodes, other.respCodes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPointsInfo()).compareTo(other.isSetPointsInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPointsInfo()) {
            // The nested structs are compared only when both sides are set.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pointsInfo, other.pointsInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot)
            throws org.apache.thrift.TException {
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot)
            throws org.apache.thrift.TException {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Relies on the toString of the map and of PointsInfo for the nested parts.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TRewardPointsResp(");

        sb.append("respCodes:");
        if (this.respCodes == null)
            sb.append("null");
        else {
            sb.append(this.respCodes);
        }
        sb.append(", ");
        sb.append("pointsInfo:");
        if (this.pointsInfo == null)
            sb.append("null");
        else {
            sb.append(this.pointsInfo);
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate()
            throws org.apache.thrift.TException {
        // Only the nested struct is checked, and only when present; any TException from
        // PointsInfo.validate propagates out of both schemes, which call this after reading and
        // before writing.
        if (this.pointsInfo != null)
            this.pointsInfo.validate();
    }

    private static class TRewardPointsRespStandardSchemeFactory
            implements org.apache.thrift.scheme.SchemeFactory {
        public TRewardPointsResp.TRewardPointsRespStandardScheme getScheme() {
            return new TRewardPointsResp.TRewardPointsRespStandardScheme();
        }
    }

    private static class TRewardPointsRespStandardScheme
            extends org.apache.thrift.scheme.StandardScheme<TRewardPointsResp> {
        public void read(org.apache.thrift.protocol.TProtocol iprot, TRewardPointsResp struct)
                throws org.apache.thrift.TException {
            iprot.readStructBegin();
            while (true) {
                org.apache.thrift.protocol.TField schemeField = iprot.readFieldBegin();
                // Fields are accepted in any order until one of type 0 arrives, the stop marker
                // written by writeFieldStop.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 13) {
                            // The header supplies the entry count; capacity is twice that count so
                            // the map holds all entries without resizing under the default load
                            // factor, for example 3 entries give capacity 6.
                            org.apache.thrift.protocol.TMap mapHeader = iprot.readMapBegin();
                            struct.respCodes = new HashMap<>(2 * mapHeader.size);
                            // Entries come as key then value pairs in sequence; a repeated key
                            // keeps the later value.
                            for (int i = 0; i < mapHeader.size; i++) {
                                String key = iprot.readString();
                                int value = iprot.readI32();
                                struct.respCodes.put(key, value);
                            }
                            iprot.readMapEnd();
                            struct.setRespCodesIsSet(true);
                        } else {
                            // A known id with an unexpected type is skipped so the stream stays
                            // aligned.
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 12) {
                            // A new PointsInfo reads the nested value from the same protocol.
                            struct.pointsInfo = new PointsInfo();
                            struct.pointsInfo.read(iprot);
                            struct.setPointsInfoIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped whole.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Validation runs after the whole struct, including the nested one, has been read.
            struct.validate();
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot, TRewardPointsResp struct)
                throws org.apache.thrift.TException {
            struct.validate();
            oprot.writeStructBegin(TRewardPointsResp.STRUCT_DESC);
            // Null fields are left out; the map goes out as a header with key and value type codes
            // and its size, then alternating keys and values.
            if (struct.respCodes != null) {
                oprot.writeFieldBegin(TRewardPointsResp.RESP_CODES_FIELD_DESC);
                oprot.writeMapBegin(new org.apache.thrift.protocol.TMap((byte) 11, (byte) 8, struct.respCodes.size()));
                for (Map.Entry<String, Integer> entry : struct.respCodes.entrySet()) {
                    oprot.writeString(entry.getKey());
                    // The Integer is unboxed here, so a null value in the map throws
                    // NullPointerException.
                    oprot.writeI32(entry.getValue());
                }
                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            if (struct.pointsInfo != null) {
                oprot.writeFieldBegin(TRewardPointsResp.POINTS_INFO_FIELD_DESC);
                // The nested struct writes itself between this struct's field begin and end calls.
                struct.pointsInfo.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the reader's loop at this struct's last field.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class TRewardPointsRespTupleSchemeFactory
            implements org.apache.thrift.scheme.SchemeFactory {
        public TRewardPointsResp.TRewardPointsRespTupleScheme getScheme() {
            return new TRewardPointsResp.TRewardPointsRespTupleScheme();
        }
    }

    private static class TRewardPointsRespTupleScheme
            extends org.apache.thrift.scheme.TupleScheme<TRewardPointsResp> {
        public void write(org.apache.thrift.protocol.TProtocol prot, TRewardPointsResp struct)
                throws org.apache.thrift.TException {
            // Any protocol that is not a TTupleProtocol fails this cast with ClassCastException.
            org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
            // Bit 0 marks respCodes and bit 1 pointsInfo; for example with only pointsInfo set
            // just bit 1 is on, followed by the nested struct alone.
            BitSet optionals = new BitSet();
            if (struct.isSetRespCodes()) {
                optionals.set(0);
            }
            if (struct.isSetPointsInfo()) {
                optionals.set(1);
            }
            // The width 2 must equal readBitSet(2) in read, and values follow in bit order because
            // the tuple form has no field ids.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetRespCodes()) {
                // Only the entry count precedes the pairs, with no type codes, because both sides
                // already agree on String keys and int values.
                oprot.writeI32(struct.respCodes.size());
                for (Map.Entry<String, Integer> entry : struct.respCodes.entrySet()) {
                    oprot.writeString(entry.getKey());
                    oprot.writeI32(entry.getValue());
                }
            }
            if (struct.isSetPointsInfo())
                struct.pointsInfo.write(oprot);
        }

        public void read(org.apache.thrift.protocol.TProtocol prot, TRewardPointsResp struct)
                throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
            // Values are read in bit order; a field whose bit is clear keeps whatever the struct
            // already held.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                // The TMap is built locally with fixed type codes only to carry the count read
                // from the stream; just its size is used.
                org.apache.thrift.protocol.TMap mapHeader = new org.apache.thrift.protocol.TMap((byte) 11, (byte) 8, iprot.readI32());
                struct.respCodes = new HashMap<>(2 * mapHeader.size);
                for (int i = 0; i < mapHeader.size; i++) {
                    String key = iprot.readString();
                    int value = iprot.readI32();
                    struct.respCodes.put(key, value);
                }
                // Does nothing, since the non-null map already counts as set.
                struct.setRespCodesIsSet(true);
            }
            if (incoming.get(1)) {
                // A new PointsInfo reads the nested value from the same tuple protocol.
                struct.pointsInfo = new PointsInfo();
                struct.pointsInfo.read(iprot);
                struct.setPointsInfoIsSet(true);
            }
        }
    }

    /**
     * Each constant pairs a wire field id with the name used in descriptors and metadata, and the
     * reflective accessors switch on it.
     */
    public static enum Field2 implements org.apache.thrift.TFieldIdEnum {
        RESP_CODES((short) 1, "respCodes"),
        POINTS_INFO((short) 2, "pointsInfo");

        /**
         * Filled from every constant in the enum's static initializer, mapping each field name to
         * its constant.
         */
        private static final Map<String, Field2> BY_NAME = new HashMap<>();
        private final short thriftCode;
        private final String fieldName;

        static {
            for (Field2 field : EnumSet.allOf(Field2.class))
                BY_NAME.put(field.getFieldName(), field);
        }

        private Field2(short thriftCode, String fieldName) {
            this.thriftCode = thriftCode;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        public short getThriftFieldId() {
            return this.thriftCode;
        }
    }

    static {
        // One factory per scheme class, so read and write can dispatch; filled by the class
        // initializer before any instance is serialized.
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new TRewardPointsRespStandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new TRewardPointsRespTupleSchemeFactory());

        Map<Field2, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<>(Field2.class);
        // Map metadata records the container type together with the key and value element types;
        // the pointsInfo entry names PointsInfo.class as its struct type.
        tmpMap.put(Field2.RESP_CODES,
                new org.apache.thrift.meta_data.FieldMetaData("respCodes", (byte) 3,
                        new org.apache.thrift.meta_data.MapMetaData((byte) 13,
                                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11),
                                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8))));

        tmpMap.put(Field2.POINTS_INFO,
                new org.apache.thrift.meta_data.FieldMetaData("pointsInfo", (byte) 3,
                        new org.apache.thrift.meta_data.StructMetaData((byte) 12, PointsInfo.class)));

        // Wrapped as unmodifiable before being published and registered with FieldMetaData under
        // this class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(TRewardPointsResp.class, (Map) metaDataMap);
    }

    /**
     * Leaves both fields null, so neither counts as set.
     */
    public TRewardPointsResp() {
    }

    /** Performs a deep copy on other. */
    public TRewardPointsResp(TRewardPointsResp other) {
        // The map is copied into a new HashMap, so later changes to either map do not reach the
        // other; keys and values are immutable and shared.
        if (other.isSetRespCodes()) {
            this.respCodes = new HashMap<String, Integer>(other.respCodes);
        }
        if (other.isSetPointsInfo()) {
            // The nested struct is copied through PointsInfo's copy constructor.
            this.pointsInfo = new PointsInfo(other.pointsInfo);
        }
    }

    public TRewardPointsResp deepCopy() {
        return new TRewardPointsResp(this);
    }

    /**
     * Returns the struct to the state the no-argument constructor gives.
     */
    public void clear() {
        this.respCodes = null;
        this.pointsInfo = null;
    }

    /**
     * A linear search over the constants; an id with no match returns null rather than throwing.
     */
    public Field2 fieldForId(int fieldId) {
        for (Field2 field : Field2.values()) {
            if (field.getThriftFieldId() == fieldId) {
                return field;
            }
        }
        return null;
    }

    public boolean isSet(Field2 field) {
        // A null field makes the switch throw NullPointerException; the IllegalStateException is
        // reached only by a constant with no case.
        switch (field) {
        case RESP_CODES:
            return isSetRespCodes();
        case POINTS_INFO:
            return isSetPointsInfo();
        }
        throw new IllegalStateException();
    }

    public Object getFieldValue(Field2 field) {
        switch (field) {
        case RESP_CODES:
            return this.respCodes;
        case POINTS_INFO:
            return this.pointsInfo;
        }
        throw new IllegalStateException();
    }

    @SuppressWarnings("unchecked")
    public void setFieldValue(Field2 field, Object value) {
        switch (field) {
        case RESP_CODES:
            // The cast is unchecked, so only the raw Map type is checked at this point; null
            // unsets the field.
            this.respCodes = (Map<String, Integer>) value;
            break;
        case POINTS_INFO:
            // A value of another type throws ClassCastException, and null unsets the field.
            this.pointsInfo = (PointsInfo) value;
            break;
        }
    }
}
