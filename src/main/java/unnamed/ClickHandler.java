/*
 * One click listener serves many views: tag picks the action in onClick and fixes the type target
 * is cast to, so a tag paired with the wrong target fails with ClassCastException on click. The
 * actions cancel a dialog on an outside touch, dismiss a dialog fragment, switch a calendar
 * between day and year selection, run a navigation menu item, start a purchase flow, open a
 * directory chooser, dismiss a panel, finish an activity or set a clicked flag. Each click reads
 * target afresh, and the listener keeps no other state.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.app.ActivityOptionsCompat;

import com.fenrarel.xcleaner.JunkCleaner;
import com.fenrarel.xcleaner.PremiumActivity;
import com.fenrarel.xcleaner.R;
import com.fenrarel.xcleaner.WhitelistFragment;
import com.google.android.material.internal.NavigationMenuItemView;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Objects;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

public final class ClickHandler implements View.OnClickListener {
   /**
    * Values 0 to 7 have their own branch; any other value goes to the default branch, which
    * expects a ClickTarget.
    */
   public final int tag;
   public final Object target;

   /**
    * Fixes tag 6 and rejects a null target when the listener is built rather than on the first
    * click.
    */
   public ClickHandler(PanelController target) {
      this.tag = 6;
      Objects.requireNonNull(target);
      this.target = target;
   }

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
      case 0:
         TouchCancelDialog dialog = (TouchCancelDialog)this.target;
         // Nothing happens unless the dialog is cancelable and currently showing.
         if (dialog.cancelable) {
            if (dialog.isShowing()) {
               // The theme's windowCloseOnTouchOutside is read once, defaulting to true, and
               // cached in the dialog's fields so later clicks skip the lookup.
               if (!dialog.cancelOnTouchOutsideSet) {
                  TypedArray attributes = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                  dialog.cancelOnTouchOutside = attributes.getBoolean(0, true);
                  attributes.recycle();
                  dialog.cancelOnTouchOutsideSet = true;
               }

               if (dialog.cancelOnTouchOutside) {
                  dialog.cancel();
                  break;
               }
            }
         }
         break;
      case 1:
         BaseDialogFragment baseDialogFragment = (BaseDialogFragment)this.target;
         baseDialogFragment.dismissAllowingStateLoss();
         break;
      case 2:
         CalendarPicker materialCalendar = (CalendarPicker)this.target;
         int value = materialCalendar.selectorMode;
         // Mode 2 switches to 1 and announces day selection; mode 1 switches to 2 and announces
         // year selection; any other mode is left alone.
         if (value == 2) {
            materialCalendar.setSelectorMode(1);
            materialCalendar.dayFrame.announceForAccessibility(materialCalendar.getString(R.string.mtrl_picker_toggled_to_day_selection));
         } else if (value == 1) {
            materialCalendar.setSelectorMode(2);
            materialCalendar.yearFrame.announceForAccessibility(materialCalendar.getString(R.string.mtrl_picker_toggled_to_year_selection));
         }
         break;
      case 3:
         NavigationMenuItemView item = (NavigationMenuItemView)view;
         NavigationPresenter navigationMenuPresenter = (NavigationPresenter)this.target;
         NavigationMenuAdapter adapter = navigationMenuPresenter.adapter;
         // updateSuspended stays set while performItemAction runs and is cleared afterwards; the
         // adapter is checked for null both times.
         if (adapter != null) {
            adapter.updateSuspended = true;
         }

         MenuItemImpl itemData = item.getItemData();
         boolean flag = navigationMenuPresenter.menu.performItemAction(itemData, navigationMenuPresenter, 0);
         boolean checkedChanged = false;
         // The checked item moves only when the item is checkable and its action was performed.
         if (itemData != null && itemData.isCheckable() && flag) {
            navigationMenuPresenter.adapter.setCheckedItem(itemData);
            checkedChanged = true;
         }
         adapter = navigationMenuPresenter.adapter;
         if (adapter != null) {
            adapter.updateSuspended = false;
         }

         // The menu view is refreshed once, after suspension is lifted, and only if the checked
         // item changed.
         if (checkedChanged) {
            navigationMenuPresenter.updateMenuView(false);
         }
         break;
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
      case 6:
         ((PanelController)this.target).dismiss(true);
         break;
      case 7:
         ActivityCloser wakeOnVoiceInteractionContract = (ActivityCloser)this.target;
         // state is set to 2 before the activity is finished.
         wakeOnVoiceInteractionContract.state = 2;
         wakeOnVoiceInteractionContract.activity.finish();
         break;
      // Any tag other than 0 to 7 only marks the target's state as clicked.
      default:
         ((ClickTarget)this.target).state.clicked = true;
      }

   }
}
