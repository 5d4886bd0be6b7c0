/*
 * One click listener serves many views: tag picks the action in onClick and fixes the type target
 * is cast to, so a tag paired with the wrong target fails with ClassCastException on click.
 * 4: the premium screen's "start trial" starts a purchase flow (target PremiumActivity).
 * 5: the exclude list's add button opens the directory chooser (target WhitelistFragment).
 * Each click reads target afresh, and the listener keeps no other state.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.fenrarel.xcleaner.JunkCleaner;
import com.fenrarel.xcleaner.PremiumActivity;
import com.fenrarel.xcleaner.R;
import com.fenrarel.xcleaner.WhitelistFragment;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

public final class ClickHandler implements View.OnClickListener {
   /**
    * 4: "start trial" on PremiumActivity, a purchase through billing.
    * 5: add a folder to the exclude list from WhitelistFragment, through the directory chooser.
    */
   public final int tag;
   public final Object target;

   /**
    * Nothing is checked here: target must be the type that the branch for tag casts to.
    */
   public ClickHandler(Object target, int tag) {
      this.tag = tag;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.tag) {
      case 4:
         PremiumActivity premiumActivity = (PremiumActivity)this.target;
         JunkCleaner junkCleaner = (JunkCleaner)premiumActivity.getApplication();
         purchase: {
            // With no billingManager, no purchase is tried and no toast is shown; only
            // onPremiumRequested runs.
            if (junkCleaner.billingManager != null) {
               ProductInfo productDetails = junkCleaner.sessionTracker;

               // Any exception while building or launching the purchase breaks out of this block
               // to the toast below.
               failed: {
                  ProductParamsBuilder builder;
                  OneTimeOffer subInfo;
                  try {
                     builder = new ProductParamsBuilder(2, false);
                     builder.product = productDetails;
                     subInfo = productDetails.oneTimeOffer();
                  } catch (Exception e) {
                     break failed;
                  }

                  List offers = productDetails.subscriptionOffers;

                  try {
                     if (subInfo != null) {
                        // The one-time offer's token is taken first; the first subscription
                        // offer's token then overrides it, and an empty token throws.
                        String token = productDetails.oneTimeOffer().offerToken;
                        if (token != null) {
                           builder.offerToken = token;
                        }
                     }

                     if (offers != null && !offers.isEmpty()) {
                        String offToken = ((SubscriptionOffer)offers.get(0)).offerToken;
                        if (!TextUtils.isEmpty(offToken)) {
                           builder.offerToken = offToken;
                        } else {
                           throw new IllegalArgumentException("offerToken can not be empty");
                        }
                     }

                     ProductInfo detail = ((ProductInfo)builder.product);
                     if (detail == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                     }

                     // A product with subscription offers cannot proceed without an offer token.
                     if (detail.subscriptionOffers != null && ((String)builder.offerToken) == null) {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                     }

                     ProductParams productDetailsParams = new ProductParams(builder);
                     List productDetailsParamsList = new ArrayList();
                     productDetailsParamsList.add(productDetailsParams);
                     PurchaseParamsBuilder builder2 = new PurchaseParamsBuilder();
                     UpdateParams updateParams = new UpdateParams(1);
                     updateParams.enabled = true;
                     builder2.updateParams = updateParams;
                     builder2.productParams = new ArrayList(productDetailsParamsList);
                     builder2.productParamsSet = true;
                     PurchaseParams params = builder2.build();

                     Activity act = (Activity)junkCleaner.billingManager.activity;
                     ((PurchaseClient) junkCleaner.billingManager.client).launchPurchaseFlow(act, params);
                     // A launched flow leaves the outer block and skips the failure toast.
                     break purchase;
                  } catch (Exception e) {
                     break failed;
                  }
               }

               Toast.makeText((JunkCleaner)junkCleaner.billingManager.application, R.string.purchase_cannot_be_made, Toast.LENGTH_LONG).show();
            }
         }

         // Runs on every path of this branch: no billing manager, failure, or a launched flow.
         CleanerSettings.onPremiumRequested();
         break;
      case 5:
         WhitelistFragment whitelistFragment = (WhitelistFragment)this.target;
         // Does nothing while the fragment has no activity or its activity is finishing.
         if (whitelistFragment.getActivity() != null && !whitelistFragment.getActivity().isFinishing()) {
            Intent intent = new Intent(whitelistFragment.getActivity(), DirectoryChooserActivity.class);
            // Bit i marks the property at index i of propertyNames as set.
            BitSet setFields = new BitSet();
            setFields.set(1);
            setFields.set(3);
            setFields.set(2);
            String newDirectoryName = whitelistFragment.getString(R.string.title_activity_dirchooser);
            setFields.set(0);
            setFields.set(2);
            setFields.set(3);
            if (setFields.cardinality() < 4) {
               String[] propertyNames = new String[]{"newDirectoryName", "initialDirectory", "allowReadOnlyDirectory", "allowNewDirectoryNameModification"};
               StringBuilder stringBuilder = new StringBuilder();
               for (int i = 0; i < 4; i++) {
                  if (!setFields.get(i)) {
                     stringBuilder.append(' ');
                     stringBuilder.append(propertyNames[i]);
                  }
               }
               Failures.illegalState(StringConcat.join("Missing required properties:", stringBuilder));
            } else {
               // The new directory name comes from the chooser title string, the initial directory
               // is empty, and both boolean options are false.
               ChooserConfig config = new ChooserConfig(newDirectoryName, "", false, false);
               intent.putExtra("config", config);
               Bundle options = ActivityOptionsCompat
                      .makeCustomAnimation(whitelistFragment.getActivity(), R.anim.slide_up, R.anim.activity_static)
                      .toBundle();
               // The chooser opens with a slide-up animation, and its result comes back under
               // request code 8758.
               whitelistFragment.startActivityForResult(intent, 8758, options);
               return;
            }
         }
         break;
      }

   }
}
