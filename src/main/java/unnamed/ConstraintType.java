/*
 * Tells whether an integer is an allowed number in one of thirty enumerations. Each instance keeps
 * only value, which picks the set isKnown checks, and the shared constants KIND_0 to KIND_29 carry
 * values 0 to 29. Most sets are written out as ranges or lists. A few come from CodeMapping,
 * ReasonLookup, FormatMapping or StateMapping, or from mapping the number to an enum constant, so
 * those sets follow the tables they consult.
 */
package unnamed;

public final class ConstraintType implements ValueVerifier {
   /**
    * Instances hold nothing but value, so any two with the same value answer isKnown identically.
    */
   public static final ConstraintType KIND_0 = new ConstraintType(0);
   public static final ConstraintType KIND_1 = new ConstraintType(1);
   public static final ConstraintType KIND_2 = new ConstraintType(2);
   public static final ConstraintType KIND_3 = new ConstraintType(3);
   public static final ConstraintType KIND_4 = new ConstraintType(4);
   public static final ConstraintType KIND_5 = new ConstraintType(5);
   public static final ConstraintType KIND_6 = new ConstraintType(6);
   public static final ConstraintType KIND_7 = new ConstraintType(7);
   public static final ConstraintType KIND_8 = new ConstraintType(8);
   public static final ConstraintType KIND_9 = new ConstraintType(9);
   public static final ConstraintType KIND_10 = new ConstraintType(10);
   public static final ConstraintType KIND_11 = new ConstraintType(11);
   public static final ConstraintType KIND_12 = new ConstraintType(12);
   public static final ConstraintType KIND_13 = new ConstraintType(13);
   public static final ConstraintType KIND_14 = new ConstraintType(14);
   public static final ConstraintType KIND_15 = new ConstraintType(15);
   public static final ConstraintType KIND_16 = new ConstraintType(16);
   public static final ConstraintType KIND_17 = new ConstraintType(17);
   public static final ConstraintType KIND_18 = new ConstraintType(18);
   public static final ConstraintType KIND_19 = new ConstraintType(19);
   public static final ConstraintType KIND_20 = new ConstraintType(20);
   public static final ConstraintType KIND_21 = new ConstraintType(21);
   public static final ConstraintType KIND_22 = new ConstraintType(22);
   public static final ConstraintType KIND_23 = new ConstraintType(23);
   public static final ConstraintType KIND_24 = new ConstraintType(24);
   public static final ConstraintType KIND_25 = new ConstraintType(25);
   public static final ConstraintType KIND_26 = new ConstraintType(26);
   public static final ConstraintType KIND_27 = new ConstraintType(27);
   public static final ConstraintType KIND_28 = new ConstraintType(28);
   public static final ConstraintType KIND_29 = new ConstraintType(29);
   /**
    * Not range-checked: a value without its own case, such as 29, uses the default set.
    */
   public final int value;

   public ConstraintType(int value) {
      this.value = value;
   }

   @Override
   public final boolean isKnown(int number) {
      switch (this.value) {
         case 0:
            // KIND_0 accepts 0, 1 and 2; kinds 1, 3, 16 and 21 use the same set.
            return number == 0 || number == 1 || number == 2;
         case 1:
            return number == 0 || number == 1 || number == 2;
         case 2:
            // The contiguous range 0 to 6, also used by kinds 4 and 10.
            switch (number) {
               case 0:
               case 1:
               case 2:
               case 3:
               case 4:
               case 5:
               case 6:
                  return true;
               default:
                  return false;
            }
         case 3:
            return number == 0 || number == 1 || number == 2;
         case 4:
            switch (number) {
               case 0:
               case 1:
               case 2:
               case 3:
               case 4:
               case 5:
               case 6:
                  return true;
               default:
                  return false;
            }
         case 5:
            // The contiguous range 0 to 9.
            switch (number) {
               case 0:
               case 1:
               case 2:
               case 3:
               case 4:
               case 5:
               case 6:
               case 7:
               case 8:
               case 9:
                  return true;
               default:
                  return false;
            }
         case 6:
            // Accepts 0 and 1, the same as kinds 19, 24 and the default.
            return number == 0 || number == 1;
         case 7:
            return number == 0 || number == 1 || number == 2 || number == 3 || number == 4;
         case 8:
            // Decided by CodeMapping: a number is known exactly when mapNumber gives a nonzero
            // result, so 0 from that mapping means rejected.
            return CodeMapping.mapNumber(number) != 0;
         case 9:
            // The contiguous range 0 to 8.
            switch (number) {
               case 0:
               case 1:
               case 2:
               case 3:
               case 4:
               case 5:
               case 6:
               case 7:
               case 8:
                  return true;
               default:
                  return false;
            }
         case 10:
            switch (number) {
               case 0:
               case 1:
               case 2:
               case 3:
               case 4:
               case 5:
               case 6:
                  return true;
               default:
                  return false;
            }
         case 11:
            // 0 to 2 plus 1000 with nothing between, so 3 and 999 are rejected; kind 22 has a
            // similar gap with 0, 1 and 1000.
            return number == 0 || number == 1 || number == 2 || number == 1000;
         case 12:
            // 0 to 4, the same range as kind 7.
            return number == 0 || number == 1 || number == 2 || number == 3 || number == 4;
         case 13:
            // Known whenever ReasonLookup.find returns an entry for the number.
            return ReasonLookup.find(number) != null;
         case 14: {
            AdInitiator initiator;
            // Maps 0 to 11 to AdInitiator constants and treats the null from the default as
            // unknown, so 12 or -1 is rejected. Only whether a constant exists matters, not which
            // one.
            switch (number) {
               case 0:
                  initiator = AdInitiator.AD_INITIATER_UNSPECIFIED;
                  break;
               case 1:
                  initiator = AdInitiator.BANNER;
                  break;
               case 2:
                  initiator = AdInitiator.DFP_BANNER;
                  break;
               case 3:
                  initiator = AdInitiator.INTERSTITIAL;
                  break;
               case 4:
                  initiator = AdInitiator.DFP_INTERSTITIAL;
                  break;
               case 5:
                  initiator = AdInitiator.NATIVE_EXPRESS;
                  break;
               case 6:
                  initiator = AdInitiator.AD_LOADER;
                  break;
               case 7:
                  initiator = AdInitiator.REWARD_BASED_VIDEO_AD;
                  break;
               case 8:
                  initiator = AdInitiator.BANNER_SEARCH_ADS;
                  break;
               case 9:
                  initiator = AdInitiator.GOOGLE_MOBILE_ADS_SDK_ADAPTER;
                  break;
               case 10:
                  initiator = AdInitiator.APP_OPEN;
                  break;
               case 11:
                  initiator = AdInitiator.REWARDED_INTERSTITIAL;
                  break;
               default:
                  initiator = null;
            }

            return initiator != null;
         }
         case 15:
            // Skips 3: only 0, 1, 2 and 4 are accepted.
            return number == 0 || number == 1 || number == 2 || number == 4;
         case 16:
            return number == 0 || number == 1 || number == 2;
         case 17: {
            ConnectionState state;
            // 0 to 5 are accepted by way of ConnectionState constants; anything else maps to null.
            switch (number) {
               case 0:
                  state = ConnectionState.UNSPECIFIED;
                  break;
               case 1:
                  state = ConnectionState.CONNECTING;
                  break;
               case 2:
                  state = ConnectionState.CONNECTED;
                  break;
               case 3:
                  state = ConnectionState.DISCONNECTING;
                  break;
               case 4:
                  state = ConnectionState.DISCONNECTED;
                  break;
               case 5:
                  state = ConnectionState.SUSPENDED;
                  break;
               default:
                  state = null;
            }

            return state != null;
         }
         case 18:
            // 0 to 3, the same range as kind 27.
            return number == 0 || number == 1 || number == 2 || number == 3;
         case 19:
            return number == 0 || number == 1;
         case 20: {
            AdFormatType formatType;
            // 0 to 10 are accepted by way of AdFormatType constants; 11 and above map to null.
            switch (number) {
               case 0:
                  formatType = AdFormatType.AD_FORMAT_TYPE_UNSPECIFIED;
                  break;
               case 1:
                  formatType = AdFormatType.BANNER;
                  break;
               case 2:
                  formatType = AdFormatType.INTERSTITIAL;
                  break;
               case 3:
                  formatType = AdFormatType.NATIVE_EXPRESS;
                  break;
               case 4:
                  formatType = AdFormatType.NATIVE_CONTENT;
                  break;
               case 5:
                  formatType = AdFormatType.NATIVE_APP_INSTALL;
                  break;
               case 6:
                  formatType = AdFormatType.NATIVE_CUSTOM_TEMPLATE;
                  break;
               case 7:
                  formatType = AdFormatType.DFP_BANNER;
                  break;
               case 8:
                  formatType = AdFormatType.DFP_INTERSTITIAL;
                  break;
               case 9:
                  formatType = AdFormatType.REWARD_BASED_VIDEO_AD;
                  break;
               case 10:
                  formatType = AdFormatType.BANNER_SEARCH_ADS;
                  break;
               default:
                  formatType = null;
            }

            return formatType != null;
         }
         case 21:
            return number == 0 || number == 1 || number == 2;
         case 22:
            return number == 0 || number == 1 || number == 1000;
         case 23:
            // Unlike the written-out sets around it, this one rejects 0 and accepts only 1 and 2.
            return number == 1 || number == 2;
         case 24:
            return number == 0 || number == 1;
         case 25:
            // Known exactly when FormatMapping.mapNumber gives a nonzero result.
            return FormatMapping.mapNumber(number) != 0;
         case 26:
            // Known exactly when StateMapping.mapNumber gives a nonzero result.
            return StateMapping.mapNumber(number) != 0;
         case 27:
            return number == 0 || number == 1 || number == 2 || number == 3;
         case 28:
            // Accepts 0 to 2, 1000 to 1010 and 1999, so 1011 and 1998 are rejected.
            switch (number) {
               case 0:
               case 1:
               case 2:
               case 1000:
               case 1001:
               case 1002:
               case 1003:
               case 1004:
               case 1005:
               case 1006:
               case 1007:
               case 1008:
               case 1009:
               case 1010:
               case 1999:
                  return true;
               default:
                  return false;
            }
         default:
            // Used for KIND_29 and for any value outside 0 to 28.
            return number == 0 || number == 1;
      }
   }

}
