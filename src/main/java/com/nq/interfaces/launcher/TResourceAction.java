/*
 * Holds a three-field record (a resource id string, an int action type and a scene string) and
 * moves it to and from Apache Thrift protocols. read and write look up a scheme factory in SCHEMES
 * by the protocol's scheme class. The standard scheme writes fields tagged with their ids and ends
 * with a stop marker. The tuple scheme writes a three-bit presence mask, then the present values
 * in a fixed order. The two strings count as set when non-null, while the primitive actionType
 * keeps its set state in bit 0 of issetBitfield, which the readers, the copy constructor, clear
 * and setFieldValue keep in step with the value.
 */
package com.nq.interfaces.launcher;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class TResourceAction implements Serializable, Cloneable, Comparable<TResourceAction>, org.apache.thrift.TBase<TResourceAction, TResourceAction.Field2> {
    /**
     * Descriptors handed to the protocol by the standard writer; each pairs a field name with a
     * wire type code and a field id, and ids 1 to 3 must match the cases in the standard reader
     * and the Field2 codes.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TResourceAction");
    private static final org.apache.thrift.protocol.TField RESOURCE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("resourceId", (byte) 11, (short) 1);
    private static final org.apache.thrift.protocol.TField ACTION_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("actionType", (byte) 8, (short) 2);
    private static final org.apache.thrift.protocol.TField SCENE_FIELD_DESC = new org.apache.thrift.protocol.TField("scene", (byte) 11, (short) 3);

    /**
     * Keyed by the scheme class that TProtocol.getScheme() returns and filled in the static block;
     * for a protocol whose scheme class is not a key, get returns null and read or write throws
     * NullPointerException.
     */
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> SCHEMES = new HashMap<>();

    public String resourceId;
    public int actionType;
    public String scene;
    // bit 0 records whether actionType has been set
    private byte issetBitfield = 0;
    /**
     * Made unmodifiable in the static block and also registered with FieldMetaData under this
     * class.
     */
    public static final Map<Field2, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;

    @Override
    public int compareTo(TResourceAction other) {
        // Ordering is delegated to compareToOther, which walks the fields in id order.
        return compareToOther(other);
    }

    public boolean isSetResourceId() {
        return this.resourceId != null;
    }

    /**
     * Only false has an effect, nulling resourceId; true does nothing because a non-null value
     * alone counts as set, which is why the readers can call it right after assigning the string.
     */
    public void setResourceIdIsSet(boolean value) {
        if (!value) {
            this.resourceId = null;
        }
    }

    /**
     * Presence of the primitive comes only from bit 0, so a 0 read from the wire can be told apart
     * from a field never assigned.
     */
    public boolean isSetActionType() {
        return org.apache.thrift.EncodingUtils.testBit(this.issetBitfield, 0);
    }

    public void setActionTypeIsSet(boolean value) {
        // EncodingUtils.setBit returns a new byte with bit 0 set or cleared and the other bits
        // kept.
        this.issetBitfield = org.apache.thrift.EncodingUtils.setBit(this.issetBitfield, 0, value);
    }

    public boolean isSetScene() {
        return this.scene != null;
    }

    public void setSceneIsSet(boolean value) {
        if (!value) {
            this.scene = null;
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // Anything that is not a TResourceAction is unequal; a matching instance goes to the
        // field-by-field check.
        if ((that instanceof TResourceAction))
            return equalsTo((TResourceAction) that);
        return false;
    }

    public boolean equalsTo(TResourceAction that) {
        if (that == null) {
            return false;
        }

        // A string field matches when both sides are unset, or both are set with equal contents;
        // one set and one unset is a mismatch.
        boolean this_present_resourceId = isSetResourceId();
        boolean that_present_resourceId = that.isSetResourceId();
        if ((this_present_resourceId) || (that_present_resourceId)) {
            if ((!this_present_resourceId) || (!that_present_resourceId)) {
                return false;
            }
            if (!this.resourceId.equals(that.resourceId)) {
                return false;
            }
        }

        // actionType is treated as present on both sides, so it is compared by value whatever its
        // isset bit; for example an unset 0 equals a set 0.
        boolean this_present_actionType = true;
        boolean that_present_actionType = true;
        if ((this_present_actionType) || (that_present_actionType)) {
            if (!this_present_actionType || !that_present_actionType) {
                return false;
            }
            if (this.actionType != that.actionType)
                return false;
        }
        boolean this_present_scene = isSetScene();
        boolean that_present_scene = that.isSetScene();
        if ((this_present_scene) || (that_present_scene)) {
            if ((!this_present_scene) || (!that_present_scene)) {
                return false;
            }
            if (!this.scene.equals(that.scene)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Every instance returns the same constant, so equal objects always share a hash code.
        return 0;
    }

    public int compareToOther(TResourceAction other) {
        int lastComparison = 0;

        // Different runtime classes, such as a subclass, are ordered by class name before any
        // field is examined; a null other throws NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Boolean ordering puts an unset field before a set one (false before true); values are
        // compared only when both sides are set, and the first nonzero result wins, so resourceId
        // outranks actionType, which outranks scene.
        lastComparison = Boolean.valueOf(isSetResourceId()).compareTo(other.isSetResourceId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetResourceId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.resourceId, other.resourceId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Here presence comes from the isset bit, so an unset actionType sorts before a set one
        // even when both hold 0.
        lastComparison = Boolean.valueOf(isSetActionType()).compareTo(other.isSetActionType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetActionType()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.actionType, other.actionType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetScene()).compareTo(other.isSetScene());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetScene()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.scene, other.scene);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot)
            throws org.apache.thrift.TException {
        // The factory builds a new scheme object on each call, and the protocol's scheme class
        // decides between the tagged and tuple encodings.
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot)
            throws org.apache.thrift.TException {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints every field whatever its set state; actionType shows its number even when unset, and
     * null strings appear as the word null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TResourceAction(");

        sb.append("resourceId:");
        if (this.resourceId == null)
            sb.append("null");
        else {
            sb.append(this.resourceId);
        }
        sb.append(", ");
        sb.append("actionType:");
        sb.append(this.actionType);
        sb.append(", ");
        sb.append("scene:");
        if (this.scene == null)
            sb.append("null");
        else {
            sb.append(this.scene);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * The body is empty, yet both standard scheme methods call it.
     */
    public void validate()
            throws org.apache.thrift.TException {
    }

    private static class TResourceActionStandardSchemeFactory
            implements org.apache.thrift.scheme.SchemeFactory {
        public TResourceAction.TResourceActionStandardScheme getScheme() {
            return new TResourceAction.TResourceActionStandardScheme();
        }
    }

    private static class TResourceActionStandardScheme
            extends org.apache.thrift.scheme.StandardScheme<TResourceAction> {
        public void read(org.apache.thrift.protocol.TProtocol iprot, TResourceAction struct)
                throws org.apache.thrift.TException {
            // Fields are accepted in any order until one of type 0 arrives, the stop marker the
            // writer emits with writeFieldStop.
            iprot.readStructBegin();
            while (true) {
                org.apache.thrift.protocol.TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                // A field is stored only when its id and wire type both match what write emits; a
                // known id with another type, or an unknown id, is passed over with
                // TProtocolUtil.skip so the stream stays aligned.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            struct.resourceId = iprot.readString();
                            // For the strings this call changes nothing, since assigning a
                            // non-null value already marks the field set.
                            struct.setResourceIdIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 8) {
                            struct.actionType = iprot.readI32();
                            // Setting the bit is required here because the int has no null to
                            // signal presence.
                            struct.setActionTypeIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 11) {
                            struct.scene = iprot.readString();
                            struct.setSceneIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // validate runs after readStructEnd, so it sees the whole struct.
            struct.validate();
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot, TResourceAction struct)
                throws org.apache.thrift.TException {
            struct.validate();
            oprot.writeStructBegin(TResourceAction.STRUCT_DESC);
            // Null strings are left out of the output, so a reader leaves them unset.
            if (struct.resourceId != null) {
                oprot.writeFieldBegin(TResourceAction.RESOURCE_ID_FIELD_DESC);
                oprot.writeString(struct.resourceId);
                oprot.writeFieldEnd();
            }
            // actionType is written whatever its isset bit, so an unset 0 reaches a
            // standard-scheme reader as a set 0.
            oprot.writeFieldBegin(TResourceAction.ACTION_TYPE_FIELD_DESC);
            oprot.writeI32(struct.actionType);
            oprot.writeFieldEnd();
            if (struct.scene != null) {
                oprot.writeFieldBegin(TResourceAction.SCENE_FIELD_DESC);
                oprot.writeString(struct.scene);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the reader's loop; without it a reader would keep taking fields
            // beyond this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class TResourceActionTupleSchemeFactory
            implements org.apache.thrift.scheme.SchemeFactory {
        public TResourceAction.TResourceActionTupleScheme getScheme() {
            return new TResourceAction.TResourceActionTupleScheme();
        }
    }

    private static class TResourceActionTupleScheme
            extends org.apache.thrift.scheme.TupleScheme<TResourceAction> {
        public void write(org.apache.thrift.protocol.TProtocol prot, TResourceAction struct)
                throws org.apache.thrift.TException {
            // Any protocol that is not a TTupleProtocol fails this cast with ClassCastException.
            org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
            // Bits 0, 1 and 2 mark resourceId, actionType and scene; for example with only scene
            // set just bit 2 is on and the reader then reads a single string.
            BitSet optionals = new BitSet();
            if (struct.isSetResourceId()) {
                optionals.set(0);
            }
            if (struct.isSetActionType()) {
                optionals.set(1);
            }
            if (struct.isSetScene()) {
                optionals.set(2);
            }
            // The width 3 must equal the readBitSet(3) in read, and values must follow in bit
            // order, because the tuple form carries no field ids or types.
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetResourceId()) {
                oprot.writeString(struct.resourceId);
            }
            if (struct.isSetActionType()) {
                oprot.writeI32(struct.actionType);
            }
            if (struct.isSetScene())
                oprot.writeString(struct.scene);
        }

        public void read(org.apache.thrift.protocol.TProtocol prot, TResourceAction struct)
                throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
            // Values are read in bit order; a field whose bit is clear keeps whatever value the
            // struct already held.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.resourceId = iprot.readString();
                struct.setResourceIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.actionType = iprot.readI32();
                struct.setActionTypeIsSet(true);
            }
            if (incoming.get(2)) {
                struct.scene = iprot.readString();
                struct.setSceneIsSet(true);
            }
        }
    }

    static {
        // One factory per scheme class, so read and write can dispatch; the class initializer
        // fills this before any instance can be serialized.
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new TResourceActionStandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new TResourceActionTupleSchemeFactory());

        // EnumMap keeps entries in Field2 declaration order; the map is wrapped as unmodifiable
        // before being published.
        Map<Field2, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<>(Field2.class);
        tmpMap.put(Field2.RESOURCE_ID,
                new org.apache.thrift.meta_data.FieldMetaData("resourceId", (byte) 3, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));

        tmpMap.put(Field2.ACTION_TYPE,
                new org.apache.thrift.meta_data.FieldMetaData("actionType", (byte) 3, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 8)));

        tmpMap.put(Field2.SCENE,
                new org.apache.thrift.meta_data.FieldMetaData("scene", (byte) 3, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));

        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // The raw Map cast satisfies the parameter type of addStructMetaDataMap.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(TResourceAction.class, (Map) metaDataMap);
    }

    /**
     * Each constant pairs a wire field id with the name used in descriptors and metadata, and the
     * reflective accessors below switch on it.
     */
    public static enum Field2 implements org.apache.thrift.TFieldIdEnum {
        RESOURCE_ID((short) 1, "resourceId"),
        ACTION_TYPE((short) 2, "actionType"),
        SCENE((short) 3, "scene");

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

    /**
     * Leaves both strings null and actionType 0 with its bit clear, so no field counts as set.
     */
    public TResourceAction() {
    }

    /** Performs a deep copy on other. */
    public TResourceAction(TResourceAction other) {
        // Strings are shared by reference, which is enough because String is immutable; the isset
        // bit is copied with the value so the set state survives the copy.
        if (other.isSetResourceId()) {
            this.resourceId = other.resourceId;
        }
        this.actionType = other.actionType;
        setActionTypeIsSet(other.isSetActionType());
        if (other.isSetScene()) {
            this.scene = other.scene;
        }
    }

    public TResourceAction deepCopy() {
        return new TResourceAction(this);
    }

    /**
     * Returns the struct to the state the no-argument constructor gives.
     */
    public void clear() {
        this.resourceId = null;
        setActionTypeIsSet(false);
        this.actionType = 0;
        this.scene = null;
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
        case RESOURCE_ID:
            return isSetResourceId();
        case ACTION_TYPE:
            return isSetActionType();
        case SCENE:
            return isSetScene();
        }
        throw new IllegalStateException();
    }

    public Object getFieldValue(Field2 field) {
        switch (field) {
        case RESOURCE_ID:
            return this.resourceId;
        case ACTION_TYPE:
            // The int is boxed to an Integer, and is returned even when its bit is clear.
            return this.actionType;
        case SCENE:
            return this.scene;
        }
        throw new IllegalStateException();
    }

    @SuppressWarnings("unchecked")
    public void setFieldValue(Field2 field, Object value) {
        switch (field) {
        case RESOURCE_ID:
            this.resourceId = (String) value;
            break;
        case ACTION_TYPE:
            // null sets actionType to 0 and clears its bit, and a non-Integer value throws
            // ClassCastException; the string cases treat null as unset with no extra bookkeeping.
            this.actionType = value == null ? 0 : (Integer) value;
            setActionTypeIsSet(value != null);
            break;
        case SCENE:
            this.scene = (String) value;
            break;
        }
    }
}
