/*
 * Declares one read call that fills part of a byte array and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ByteReader {
	int read(byte[] b, int off, int len) throws IOException;
}
