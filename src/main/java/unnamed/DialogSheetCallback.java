/*
 * Bottom-sheet callback that reacts to slide and state events for several sheet types, choosing
 * its behavior from the integer kind set at construction. For kinds 1, 2 and 5 the owner is a
 * SheetHolder, and the spinner or rotor views of its fragment turn in proportion to the slide
 * offset. For kind 0 the owner is a SheetDialog, which is cancelled once the sheet is hidden. For
 * every other kind the holder's fragment is dismissed on hide. Each branch casts owner without
 * checking, so kind must match the owner's actual type.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DialogSheetCallback extends SheetCallback {
    /**
     * Selects the branch in onSlide and onStateChanged. Values outside 0 to 5 fall to the default
     * branch, which in onStateChanged expects a BasicSheet fragment.
     */
    public final int kind;
    public final Object owner;

    public DialogSheetCallback(final Object owner, final int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    private final void onSheetDialogSlide(final View view, final float n) {
    }

    private final void onStaticSheetSlide(final View view, final float n) {
    }

    private final void onPlainSheetSlide(final View view, final float n) {
    }

    private final void onBasicSheetSlide(final View view, final float n) {
    }

    @Override
    public final void onSlide(final View view, final float n) {
        // Kinds 0, 3 and 4, and any value outside 0 to 5, ignore sliding; only 1, 2 and 5 animate.
        switch (this.kind) {
        case 0:
            return;
        case 1: {
            final RotatingIconSheet iconSheet = (RotatingIconSheet) ((SheetHolder) this.owner).fragment;
            // n == n is false only for a NaN offset
            if (iconSheet.isAdded() && n == n) {
                iconSheet.spinner.setRotation(360.0f * n);
                return;
            }
            return;
        }
        case 2: {
            final RotatingBadgeSheet badgeSheet = (RotatingBadgeSheet) ((SheetHolder) this.owner).fragment;
            if (badgeSheet.isAdded() && n == n) {
                badgeSheet.spinner.setRotation(360.0f * n);
                return;
            }
            return;
        }
        case 3:
            return;
        case 4:
            return;
        case 5: {
            final MultiRotorSheet rotorSheet = (MultiRotorSheet) ((SheetHolder) this.owner).fragment;
            if (rotorSheet.isAdded() && n == n) {
                // Each rotor turns 180 degrees more per unit of offset than the one before it, so
                // at offset 1.0 they sit at 180, 360, 540, 720 and 900 degrees.
                rotorSheet.rotor1.setRotation(180.0f * n);
                rotorSheet.rotor2.setRotation(360.0f * n);
                rotorSheet.rotor3.setRotation(540.0f * n);
                rotorSheet.rotor4.setRotation(720.0f * n);
                rotorSheet.rotor5.setRotation(900.0f * n);
            }
            return;
        }
        default:
        }
    }

    @Override
    public final void onStateChanged(final View view, final int newState) {
        // Only STATE_HIDDEN acts. dismissAllowingStateLoss does not throw if the host's state has
        // already been saved.
        switch (this.kind) {
        case 0:
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                ((SheetDialog) this.owner).cancel();
            }
            return;
        case 1:
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                ((RotatingIconSheet) ((SheetHolder) this.owner).fragment).dismissAllowingStateLoss();
            }
            return;
        case 2:
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                ((RotatingBadgeSheet) ((SheetHolder) this.owner).fragment).dismissAllowingStateLoss();
            }
            return;
        case 3:
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                ((StaticSheet) ((SheetHolder) this.owner).fragment).dismissAllowingStateLoss();
            }
            return;
        case 4:
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                ((PlainSheet) ((SheetHolder) this.owner).fragment).dismissAllowingStateLoss();
            }
            return;
        case 5:
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                ((MultiRotorSheet) ((SheetHolder) this.owner).fragment).dismissAllowingStateLoss();
            }
            return;
        default:
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                ((BasicSheet) ((SheetHolder) this.owner).fragment).dismissAllowingStateLoss();
            }
        }
    }
}
