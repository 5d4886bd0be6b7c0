/*
 * Builds an iterator over a CharSequence for a given TextSplitter.
 */
package unnamed;

import java.util.Iterator;

public interface SplitterStrategy {
   Iterator iterator(TextSplitter splitter, CharSequence toSplit);
}
