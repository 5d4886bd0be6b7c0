/*
 * Single-method interface through which an EventData is passed to a handler.
 */
package unnamed;

public interface Callback {
	void handle(EventData event); 
}
