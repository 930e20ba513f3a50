/*
 * Reads and writes the game's small RMS records, each kept as record 1 of its own store. Every
 * loader opens its store with create set, so a missing store is created empty. Each starts from a
 * default, overwrites it only when a record exists, and keeps it whenever an exception is caught.
 * syncActivation is the only writer here; it moves nine GameState fields to and from one record in
 * a fixed order.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class RecordStorage {
    /**
     * Bytes are read one by one into the zero-filled array. A short record throws partway through,
     * and the entries read before the exception keep their values while the rest stay 0.
     */
    public static final byte[] loadSmsBytes() {
        byte[] data = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        try {
            RecordStore store;
            // getRecord(1) relies on RMS giving id 1 to the first record added to a new store.
            if ((store = RecordStore.openRecordStore("rs_SMS", true)).getNumRecords() > 0) {
                byte[] record = store.getRecord(1);
                DataInputStream stream = new DataInputStream(new ByteArrayInputStream(record));

                for(int i = 0; i < data.length; ++i) {
                    data[i] = stream.readByte();
                }

                stream.close();
            }

            store.closeRecordStore();
        } catch (Exception ignored) {
        }

        return data;
    }

    /**
     * Same scheme as loadSmsBytes, with one boolean per entry; entries that are not read stay
     * false.
     */
    public static final boolean[] loadOpenFlags() {
        boolean[] flags = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false};

        try {
            RecordStore store;
            if ((store = RecordStore.openRecordStore("rs_OPEN", true)).getNumRecords() > 0) {
                byte[] record = store.getRecord(1);
                DataInputStream stream = new DataInputStream(new ByteArrayInputStream(record));

                for(int i = 0; i < flags.length; ++i) {
                    flags[i] = stream.readBoolean();
                }

                stream.close();
            }

            store.closeRecordStore();
        } catch (Exception ignored) {
        }

        return flags;
    }

    /**
     * Reads only the first boolean of the record; returns false when the store is empty or the
     * read fails.
     */
    public static boolean loadActivated() {
        boolean value = false;

        try {
            RecordStore store;
            if ((store = RecordStore.openRecordStore("rs_ACTIVATION", true)).getNumRecords() > 0) {
                byte[] record = store.getRecord(1);
                DataInputStream stream;
                value = (stream = new DataInputStream(new ByteArrayInputStream(record))).readBoolean();
                stream.close();
            }

            store.closeRecordStore();
        } catch (Exception ignored) {
        }

        return value;
    }

    /**
     * Reads its flag from rs_TeachOver, a separate store from the rs_TryOver store that
     * loadTryOver reads.
     */
    public static boolean loadTeachOver() {
        boolean value = false;

        try {
            RecordStore store;
            if ((store = RecordStore.openRecordStore("rs_TeachOver", true)).getNumRecords() > 0) {
                byte[] record = store.getRecord(1);
                DataInputStream stream;
                value = (stream = new DataInputStream(new ByteArrayInputStream(record))).readBoolean();
                stream.close();
            }

            store.closeRecordStore();
        } catch (Exception ignored) {
        }

        return value;
    }

    public static boolean loadTryOver() {
        boolean value = false;

        try {
            RecordStore store;
            if ((store = RecordStore.openRecordStore("rs_TryOver", true)).getNumRecords() > 0) {
                byte[] record = store.getRecord(1);
                DataInputStream stream;
                value = (stream = new DataInputStream(new ByteArrayInputStream(record))).readBoolean();
                stream.close();
            }

            store.closeRecordStore();
        } catch (Exception ignored) {
        }

        return value;
    }

    public static final byte loadVolume() {
        // The default 3 stays when the store is empty or record 1 has no bytes. The single raw
        // byte matches what GameState.handleKey writes.
        byte volume = 3;

        try {
            RecordStore store;
            if ((store = RecordStore.openRecordStore("S_Volume", true)).getNumRecords() > 0) {
                byte[] record = store.getRecord(1);
                volume = record[0];
            }

            store.closeRecordStore();
        } catch (Exception ignored) {
        }

        return volume;
    }

    /** Loads the activation record when save is false, otherwise writes it. */
    public static final void syncActivation(boolean save) {
        // Load path: with no record, the GameState fields stay as they are. If any read throws,
        // all nine fields are reset to zero or false, discarding values already read.
        if (!save) {
            try {
                RecordStore store;
                if ((store = RecordStore.openRecordStore("Activation", true)).getNumRecords() > 0) {
                    byte[] record = store.getRecord(1);
                    DataInputStream stream;
                    // The record is 12 bytes: three shorts (smsCount, bulldozerCount,
                    // bulldozerTotal), then the rank byte, activationFlag boolean, stage byte,
                    // soundOn boolean, smsTypeCode byte and smsSent boolean. The save path below
                    // writes in this same order.
                    GameState.smsCount = (stream = new DataInputStream(new ByteArrayInputStream(record))).readShort();
                    GameState.bulldozerCount = stream.readShort();
                    GameState.bulldozerTotal = stream.readShort();
                    GameState.rank = stream.readByte();
                    GameState.activationFlag = stream.readBoolean();
                    GameState.stage = stream.readByte();
                    GameState.soundOn = stream.readBoolean();
                    GameState.smsTypeCode = stream.readByte();
                    GameState.smsSent = stream.readBoolean();
                    stream.close();
                }

                store.closeRecordStore();
                return;
            } catch (Exception ignored) {
                GameState.smsCount = 0;
                GameState.bulldozerCount = 0;
                GameState.bulldozerTotal = 0;
                GameState.rank = 0;
                GameState.stage = 0;
                GameState.soundOn = false;
                GameState.smsTypeCode = 0;
                GameState.activationFlag = false;
                GameState.smsSent = false;
                return;
            }
        }

        try {
            // Save path: the fields are serialized in load order, then record 1 is added if the
            // store is empty and replaced otherwise. Failures are ignored, leaving the old record
            // in place.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out;
            (out = new DataOutputStream(bytes)).writeShort(GameState.smsCount);
            out.writeShort(GameState.bulldozerCount);
            out.writeShort(GameState.bulldozerTotal);
            out.writeByte(GameState.rank);
            out.writeBoolean(GameState.activationFlag);
            out.writeByte(GameState.stage);
            out.writeBoolean(GameState.soundOn);
            out.writeByte(GameState.smsTypeCode);
            out.writeBoolean(GameState.smsSent);
            byte[] data = bytes.toByteArray();
            out.close();

            RecordStore store;
            if ((store = RecordStore.openRecordStore("Activation", true)).getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }

            store.closeRecordStore();
            return;
        } catch (Exception ignored) {
        }
    }
}
