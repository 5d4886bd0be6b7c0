// Library-internal parts moved out of ClickHandler and left out of the build (pom.xml, "Out of the build").
package unnamed;

import android.content.res.TypedArray;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.internal.NavigationMenuItemView;

import java.util.Objects;

final class ClickHandlerLibraryParts {
   /**
    * Fixes tag 6 and rejects a null target when the listener is built rather than on the first
    * click.
    */
   public ClickHandler(PanelController target) {
      this.tag = 6;
      Objects.requireNonNull(target);
      this.target = target;
   }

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
         boolean performed = navigationMenuPresenter.menu.performItemAction(itemData, navigationMenuPresenter, 0);
         boolean checkedChanged = false;
         // The checked item moves only when the item is checkable and its action was performed.
         if (itemData != null && itemData.isCheckable() && performed) {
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

      case 6:
         ((PanelController)this.target).dismiss(true);
         break;
      case 7:
         ActivityCloser closer = (ActivityCloser)this.target;
         // state is set to 2 before the activity is finished.
         closer.state = 2;
         closer.activity.finish();
         break;
      // Any tag other than 0 to 7 only marks the target's state as clicked.
      default:
         ((ClickTarget)this.target).state.clicked = true;
}
