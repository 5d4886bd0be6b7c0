/*
 * Immutable holder for the station values an ICY stream announces: bitrate, genre, name, url, a
 * public flag and the metadata interval. As a MetadataEntry it copies name and genre into a
 * MetadataBuilder; equality and hashing cover all six fields, while toString shows only four of
 * them.
 */
package unnamed;

import java.util.Objects;

public final class IcyHeaders
  implements MetadataEntry
{
  public final int bitrate;
  public final String genre;
  public final String name;
  public final String url;
  public final boolean isPublic;
  public final int metadataInterval;
  
  public IcyHeaders(String genre, String name, boolean isPublic, int bitrate, String url, int metadataInterval)
  {
    // The interval must be -1 or positive; 0 and other negative values fail the argument check.
    Checks.checkArgument(metadataInterval == -1 || metadataInterval > 0);
    
    this.bitrate = bitrate;
    this.genre = genre;
    this.name = name;
    this.url = url;
    this.isPublic = isPublic;
    this.metadataInterval = metadataInterval;
  }
  
  @Override
  public final void applyHeaders(MetadataBuilder builder)
  {
    // Only non-null values are copied, so a builder's existing station or genre survives when
    // these headers lack it; bitrate, url, isPublic and the interval are not applied.
    String v = this.name;
    if (v != null) {
      builder.station = v;
    }
    String n = this.genre;
    if (n != null) {
      builder.genre = n;
    }
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (this != o) {
      if (o != null)
      {
        Class otherClass = o.getClass();
        Class thisClass = IcyHeaders.class;
        // Exact class comparison rather than instanceof; the strings are then compared
        // null-tolerantly through Objects.equals.
        if (thisClass == otherClass)
        {
          IcyHeaders other = (IcyHeaders)o;
          if (bitrate == other.bitrate)
          {
            String thisGenre = genre;
            String otherGenre = other.genre;
            if (Objects.equals(thisGenre, otherGenre))
            {
              Object thisName = name;
              Object otherName = other.name;
              if (Objects.equals(thisName, otherName))
              {
                String thisUrl = url;
                String otherUrl = other.url;
                if (Objects.equals(thisUrl, otherUrl))
                {
                  boolean thisPublic = isPublic;
                  boolean otherPublic = other.isPublic;
                  if (thisPublic == otherPublic)
                  {
                    int thisInterval = metadataInterval;
                    int otherInterval = other.metadataInterval;
                    if (thisInterval == otherInterval) {
                      return true;
                    }
                  }
                }
              }
            }
          }
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public final int hashCode()
  {
    String genreValue = genre;
    int genreHash;
    if (genreValue != null) {
      genreHash = genreValue.hashCode();
    } else {
      genreHash = 0;
    }
    Object nameValue = name;
    int urlHash = 0;
    int nameHash;
    if (nameValue != null) {
      nameHash = nameValue.hashCode();
    } else {
      nameHash = 0;
    }
    int bitrateValue = bitrate;
    String urlValue = url;
    if (urlValue != null) {
      urlHash = urlValue.hashCode();
    }
    int publicFlag = isPublic ? 1 : 0;
    int interval = metadataInterval;
    // A 31-based fold whose seed 527 equals 17 * 31; a null string adds 0, isPublic adds 0 or 1,
    // and int overflow simply wraps.
    return (((((bitrateValue + 527) * 31 + genreHash) * 31 + nameHash) * 31 + urlHash) * 31 + publicFlag) * 31 + interval;
  }
  
  @Override
  public final String toString()
  {
    String nameValue = name;
    int nameLength = String.valueOf(nameValue).length();
    String genreValue = genre;
    int genreLength = String.valueOf(genreValue).length();
    int bitrateValue = bitrate;
    int bitrateLength = String.valueOf(bitrateValue).length();
    int interval = metadataInterval;
    int intervalLength = String.valueOf(interval).length();
    // Presizes the builder from the four value lengths plus the literal fragments: 28 is 18 for
    // the leading text plus 10 for the genre separator, then 11 and 19. String.valueOf measures a
    // null as four characters, so name Radio, genre null, bitrate 128 and interval 16000 give 5 +
    // 28 + 4 + 11 + 3 + 19 + 5 = 75.
    StringBuilder builder = new StringBuilder(nameLength + 28 + genreLength + 11 + bitrateLength + 19 + intervalLength);
    StringBuilderUtils.appendAll(builder, "IcyHeaders: name=\"", nameValue, "\", genre=\"", genreValue);
    return BuilderText.appendAndBuild(builder, "\", bitrate=", bitrateValue, ", metadataInterval=", interval);
  }
}
