/*
 * Immutable value pairing a session token with an app id. Equality, hashing and the string form
 * all accept null fields.
 */
package unnamed;

public final class OverlayDisplayUpdateRequest {
    public final String sessionToken;

    public final String appId;

    public OverlayDisplayUpdateRequest(String sessionToken, String appId) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OverlayDisplayUpdateRequest) {
            OverlayDisplayUpdateRequest overlayDisplayUpdateRequest = (OverlayDisplayUpdateRequest) obj;
            String str = this.sessionToken;
            String str2 = overlayDisplayUpdateRequest.sessionToken;
            // Two nulls count as equal, while a null on only one side makes the objects unequal.
            if (str != null ? str.equals(str2) : str2 == null) {
                String str3 = this.appId;
                String str4 = overlayDisplayUpdateRequest.appId;
                if (str3 != null ? str3.equals(str4) : str4 == null) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        String str = this.sessionToken;
        // Mixes the two hashes with the multiplier 1000003, with a null field contributing 0, so
        // equal objects always hash alike.
        int hashCode = ((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003;
        String str2 = this.appId;
        return hashCode ^ (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        String str = this.sessionToken;
        String str2 = this.appId;
        // Sizes the builder from the field texts plus the fixed label characters. String.valueOf
        // turns a null field into the text null.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 49 + String.valueOf(str2).length() + 1);
        sb.append("OverlayDisplayUpdateRequest{sessionToken=");
        sb.append(str);
        sb.append(", appId=");
        sb.append(str2);
        sb.append("}");
        return sb.toString();
    }
}
