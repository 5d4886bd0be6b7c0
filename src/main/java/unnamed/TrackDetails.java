/*
 * Protocol-buffer style message holding a list of ints and three strings, with a bit field
 * recording which fields were set. A statically registered default instance backs builder
 * creation, and dynamicMethod serves the runtime's requests for instances, builders, schema info
 * and a lazily created shared parser.
 */
package unnamed;

public final class TrackDetails
  extends ProtoMessage
{
  private static final TrackDetails DEFAULT_INSTANCE;
  private static volatile ProtoParser PARSER;
  private int bitField0;
  private ProtoIntList items;
  private String title;
  private String author;
  private String description;
  
  public TrackDetails()
  {
    items = ProtoIntArrayList.EMPTY;
    title = "";
    author = "";
    description = "";
  }
  
  static
  {
    DEFAULT_INSTANCE = new TrackDetails();
    ProtoMessage.registerDefault(TrackDetails.class, DEFAULT_INSTANCE);
  }
  
  public static TrackDetailsBuilder newBuilder()
  {
    return (TrackDetailsBuilder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public final void setTitle(String title)
  {
    title.getClass();
    // Bit 0 marks title as set; the getClass call above throws for a null title before any state
    // changes.
    bitField0 |= 1;
    this.title = title;
  }
  
  public final void addEntry(int value)
  {
    ProtoIntList current = items;
    // A list not marked mutable is never written to; it is replaced by withCapacity(size + size)
    // first, so a shared starting list stays as it is.
    if (!((ProtoListBase)current).isMutable)
    {
      ProtoIntArrayList list = (ProtoIntArrayList)current;
      int size = list.size;
      items = list.withCapacity(size+size);
    }
    ((ProtoIntArrayList)items).addInt(value);
  }
  
  @Override
  public final Object dynamicMethod(int method, ProtoMessage message)
  {
    int m = StringBuilderUtils.toIndex(method);
    switch (m) {
      default: 
        throw null;
      case 0: 
        byte b = 1;
        return b;
      case 2: 
        java.lang.Object[] v = new java.lang.Object[6];
        v[0] = "";
        v[1] = "";
        v[2] = ProtoEnumVerifier.INSTANCE;
        v[3] = "";
        v[4] = "";
        v[5] = "";
        TrackDetails defaultInstance = DEFAULT_INSTANCE;
        return new MessageSchemaInfo(defaultInstance, "", v);
      case 3: 
        return new TrackDetails();
      case 4: 
        return new TrackDetailsBuilder(DEFAULT_INSTANCE);
      case 5: 
        return DEFAULT_INSTANCE;
      case 6: 
        // Double-checked locking: the volatile PARSER makes a parser published by one thread
        // visible to others, and the second read inside the lock stops two parsers being created.
        ProtoParser parser = PARSER;
        if (parser == null) {
          synchronized (TrackDetails.class)
          {
            parser = PARSER;
            if (parser == null)
            {
              parser = new DefaultProtoParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
  }
}
