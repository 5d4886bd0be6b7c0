/*
 * Decodes an encoded string into five fields under integer keys 0 to 4: title, timestamp, url,
 * label and message. toMap writes them back under the same keys, so the constructor and toMap must
 * keep the same key numbering.
 */
package unnamed;

import java.util.HashMap;

public final class EncodedRecord extends EncodedEntity {
    public String title;
    public long timestamp;
    public String url;
    public String label;
    public String message;

    public EncodedRecord(String encodedString) {
        // Defaults are set first, so a null decode result leaves every field at "" or -1, and a
        // missing key leaves just its own field at the default.
        this.title = "";
        this.timestamp = -1L;
        this.url = "";
        this.label = "";
        this.message = "";

        HashMap readLine = EncodedEntity.decode(encodedString);
        if (readLine != null) {
            this.title = readLine.get(0) == null ? "" : (String) readLine.get(0);
            // Casting the Object to long unboxes it, so key 1 must hold a Long; any other boxed
            // type throws ClassCastException.
            this.timestamp = readLine.get(1) == null ? -1L : (long) readLine.get(1);
            this.url = readLine.get(2) == null ? "" : (String) readLine.get(2);
            this.label = readLine.get(3) == null ? "" : (String) readLine.get(3);
            this.message = readLine.get(4) == null ? "" : (String) readLine.get(4);
        }
    }

    @Override
    public final HashMap toMap() {
        // The put order does not matter in a HashMap; only the key numbers must match the ones the
        // constructor reads.
        HashMap values = new HashMap();
        values.put(0, this.title);
        values.put(4, this.message);
        values.put(3, this.label);
        values.put(2, this.url);
        values.put(1, this.timestamp);
        return values;
    }
}
