/*
 * Callback that receives an id, an int value, a frame header and raw bytes.
 */
package unnamed;

public interface ByteCallback {
    void onBytes(int id, int value, FrameHeader header, byte[] data);
}
