/*
 * Stores one int per named MIDP record store and reads it back, encoded with
 * DataOutputStream.writeInt as the store's record 1. The constructor loads the value kept under
 * "payRecode" into the static payCode. Any negative result is clamped to 0, including the -1 that
 * readRecord returns when nothing could be read. writeRecord overwrites record 1 when the store
 * already has records and adds one otherwise. It does not touch payCode.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class PayStore {
    /**
     * Static, so every instance and caller shares one value; in this class only the constructor
     * assigns it.
     */
    public static int payCode = 0;
    
    public PayStore() {
        PayStore.payCode = readRecord("payRecode");
        if (PayStore.payCode < 0) {
            PayStore.payCode = 0;
        }
    }
    
    private static int readRecord(final String name) {
        // Stays -1 when the store has no records or when any caught exception interrupts the read.
        int value = -1;
        try {
            // Passing true creates the store if it is missing, so a first run finds zero records
            // instead of failing.
            final RecordStore store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() > 0) {
                // RMS record IDs start at 1, and only the first four bytes of record 1 are
                // decoded, as a big-endian int.
                final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                value = dataInputStream.readInt();
                dataInputStream.close();
            }
            if (store != null) {
                store.closeRecordStore();
            }
        }
        catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        }
        catch (RecordStoreException ex2) {
            ex2.printStackTrace();
        }
        catch (IOException ex3) {
            ex3.printStackTrace();
        }
        return value;
    }
    
    public static void writeRecord(final int value, final String name) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeInt(value);
            dataOutputStream.flush();
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            final RecordStore store = RecordStore.openRecordStore(name, true);
            // Reusing record 1 keeps a single record per store, which is where readRecord looks.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, byteArray, 0, byteArray.length);
            }
            else {
                // In a newly created store the first added record gets ID 1, matching the ID
                // readRecord reads.
                store.addRecord(byteArray, 0, byteArray.length);
            }
            byteArrayOutputStream.close();
            dataOutputStream.close();
            store.closeRecordStore();
        }
        catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        }
        catch (InvalidRecordIDException ex2) {
            ex2.printStackTrace();
        }
        catch (RecordStoreException ex3) {
            ex3.printStackTrace();
        }
        catch (IOException ex4) {
            ex4.printStackTrace();
        }
    }
}
