/*
 * Holds typed references to the seventeen child views of the multi-line navigation list item
 * layout, so callers reach them as fields instead of looking each one up by ID. inflate puts the
 * layout straight into a parent and then calls bind on that parent. bind finds every required
 * child by ID, in a fixed order, before the private constructor stores them. The first missing
 * child stops the lookup and raises a NullPointerException naming its resource. Each method first
 * fetches a shared JaCoCo probe array through the companion probes class and sets one slot for
 * each path taken.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine;
import com.fenvevo.designlib.circuitui.components.SumUpStatusPill;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupMultiLineNavigationListItemBinding implements ViewBinding {
  /**
   * The view the children were looked up in; after inflate this is the parent that was passed in,
   * not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemDetail;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final AppCompatImageView navigationCaret;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView secondLineContentSeparator;

  @NonNull
  public final AppCompatImageView secondaryImage;

  @NonNull
  public final Space startFreeSpace;

  @NonNull
  public final SumUpStatusLine statusLine;

  @NonNull
  public final SumUpStatusPill statusPill;

  @NonNull
  public final SumUpStatusPill statusPillEnd;

  @NonNull
  public final Guideline topGuide;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each field
   * holds a real view, as the NonNull annotations state.
   */
  private SumupMultiLineNavigationListItemBinding(@NonNull View rootView,
      @NonNull Guideline bottomGuide, @NonNull View divider, @NonNull TextView itemDescription,
      @NonNull TextView itemDetail, @NonNull AppCompatImageView itemIcon,
      @NonNull TextView itemLabel, @NonNull TextView itemTitle,
      @NonNull AppCompatImageView navigationCaret, @NonNull RadioButton radioButton,
      @NonNull Guideline rightGuide, @NonNull TextView secondLineContentSeparator,
      @NonNull AppCompatImageView secondaryImage, @NonNull Space startFreeSpace,
      @NonNull SumUpStatusLine statusLine, @NonNull SumUpStatusPill statusPill,
      @NonNull SumUpStatusPill statusPillEnd, @NonNull Guideline topGuide) {
    // One probe array is shared by all methods of this class; slot 0 records that the constructor
    // finished.
    boolean[] $jacocoInit = (boolean[]) SumupMultiLineNavigationListItemBindingProbes.get();
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.divider = divider;
    this.itemDescription = itemDescription;
    this.itemDetail = itemDetail;
    this.itemIcon = itemIcon;
    this.itemLabel = itemLabel;
    this.itemTitle = itemTitle;
    this.navigationCaret = navigationCaret;
    this.radioButton = radioButton;
    this.rightGuide = rightGuide;
    this.secondLineContentSeparator = secondLineContentSeparator;
    this.secondaryImage = secondaryImage;
    this.startFreeSpace = startFreeSpace;
    this.statusLine = statusLine;
    this.statusPill = statusPill;
    this.statusPillEnd = statusPillEnd;
    this.topGuide = topGuide;
    $jacocoInit[0] = true;
  }

  /**
   * Returns the stored root without any lookup; probe slot 1 marks the call.
   */
  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupMultiLineNavigationListItemBindingProbes.get();
    View view = rootView;
    $jacocoInit[1] = true;
    return view;
  }

  /**
   * This form has no attach flag: it always adds the layout to parent, so parent is required and
   * becomes the binding's root.
   */
  @NonNull
  public static SumupMultiLineNavigationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    boolean[] $jacocoInit = (boolean[]) SumupMultiLineNavigationListItemBindingProbes.get();
    // The explicit check fails with the message "parent" before anything is inflated, rather than
    // failing later inside the inflater or in bind; probe slots 2 and 3 mark this path.
    if (parent == null) {
      $jacocoInit[2] = true;
      NullPointerException parentIsNull = new NullPointerException("parent");
      $jacocoInit[3] = true;
      throw parentIsNull;
    }
    // With a non-null parent the two-argument inflate attaches the new views to it; the returned
    // view is ignored because the lookups start from parent.
    inflater.inflate(R.layout.sumup_multi_line_navigation_list_item, parent);
    $jacocoInit[4] = true;
    // Probe slots 4 and 5 mark the inflate and bind steps of the successful path.
    SumupMultiLineNavigationListItemBinding sumupMultiLineNavigationListItemBinding = bind(parent);
    $jacocoInit[5] = true;
    return sumupMultiLineNavigationListItemBinding;
  }

  /**
   * Each lookup runs only if the previous one found its view, so the order runs from bottom_guide
   * through divider and the item views to top_guide. If both divider and top_guide are missing,
   * only divider is reported.
   */
  @NonNull
  public static SumupMultiLineNavigationListItemBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupMultiLineNavigationListItemBindingProbes.get();
    // id always holds the last ID tried, so when a lookup comes back null it still names the
    // missing view for the error built at the end.
    int id = R.id.bottom_guide;
    $jacocoInit[6] = true;
    Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
    // For the nth lookup, counting from 1, slot 6+2n marks a found view and slot 5+2n a missing
    // one. For example, a missing divider (n=2) sets slot 9, and a found top_guide (n=17) sets
    // slot 40.
    if (bottomGuide != null) {
      id = R.id.divider;
      $jacocoInit[8] = true;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider != null) {
        id = R.id.item_description;
        $jacocoInit[10] = true;
        TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
        if (itemDescription != null) {
          id = R.id.item_detail;
          $jacocoInit[12] = true;
          TextView itemDetail = ViewBindings.findChildViewById(rootView, id);
          if (itemDetail != null) {
            id = R.id.item_icon;
            $jacocoInit[14] = true;
            AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon != null) {
              id = R.id.item_label;
              $jacocoInit[16] = true;
              TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
              if (itemLabel != null) {
                id = R.id.item_title;
                $jacocoInit[18] = true;
                TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
                if (itemTitle != null) {
                  id = R.id.navigation_caret;
                  $jacocoInit[20] = true;
                  AppCompatImageView navigationCaret = ViewBindings.findChildViewById(rootView, id);
                  if (navigationCaret != null) {
                    id = R.id.radio_button;
                    $jacocoInit[22] = true;
                    RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
                    if (radioButton != null) {
                      id = R.id.right_guide;
                      $jacocoInit[24] = true;
                      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
                      if (rightGuide != null) {
                        id = R.id.second_line_content_separator;
                        $jacocoInit[26] = true;
                        TextView secondLineContentSeparator = 
                            ViewBindings.findChildViewById(rootView, id);
                        if (secondLineContentSeparator != null) {
                          id = R.id.secondary_image;
                          $jacocoInit[28] = true;
                          AppCompatImageView secondaryImage = 
                              ViewBindings.findChildViewById(rootView, id);
                          if (secondaryImage != null) {
                            id = R.id.start_free_space;
                            $jacocoInit[30] = true;
                            Space startFreeSpace = ViewBindings.findChildViewById(rootView, id);
                            if (startFreeSpace != null) {
                              id = R.id.status_line;
                              $jacocoInit[32] = true;
                              SumUpStatusLine statusLine = 
                                  ViewBindings.findChildViewById(rootView, id);
                              if (statusLine != null) {
                                id = R.id.status_pill;
                                $jacocoInit[34] = true;
                                SumUpStatusPill statusPill = 
                                    ViewBindings.findChildViewById(rootView, id);
                                if (statusPill != null) {
                                  id = R.id.status_pill_end;
                                  $jacocoInit[36] = true;
                                  SumUpStatusPill statusPillEnd = 
                                      ViewBindings.findChildViewById(rootView, id);
                                  if (statusPillEnd != null) {
                                    id = R.id.top_guide;
                                    $jacocoInit[38] = true;
                                    Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
                                    if (topGuide != null) {
                                      // Reached only when all seventeen lookups succeed; rootView
                                      // is passed through unchanged as the binding's root.
                                      SumupMultiLineNavigationListItemBinding sumupMultiLineNavigationListItemBinding = new SumupMultiLineNavigationListItemBinding(rootView, bottomGuide, divider, itemDescription, itemDetail, itemIcon, itemLabel, itemTitle, navigationCaret, radioButton, rightGuide, secondLineContentSeparator, secondaryImage, startFreeSpace, statusLine, statusPill, statusPillEnd, topGuide);
                                      $jacocoInit[40] = true;
                                      return 
                                          sumupMultiLineNavigationListItemBinding;
                                    }
                                    // The deepest failure: every view except top_guide was found,
                                    // so id still holds top_guide for the message.
                                    $jacocoInit[39] = true;
                                  } else {
                                    $jacocoInit[37] = true;
                                  }
                                } else {
                                  $jacocoInit[35] = true;
                                }
                              } else {
                                $jacocoInit[33] = true;
                              }
                            } else {
                              $jacocoInit[31] = true;
                            }
                          } else {
                            $jacocoInit[29] = true;
                          }
                        } else {
                          $jacocoInit[27] = true;
                        }
                      } else {
                        $jacocoInit[25] = true;
                      }
                    } else {
                      $jacocoInit[23] = true;
                    }
                  } else {
                    $jacocoInit[21] = true;
                  }
                } else {
                  $jacocoInit[19] = true;
                }
              } else {
                $jacocoInit[17] = true;
              }
            } else {
              $jacocoInit[15] = true;
            }
          } else {
            $jacocoInit[13] = true;
          }
        } else {
          $jacocoInit[11] = true;
        }
      } else {
        $jacocoInit[9] = true;
      }
    } else {
      // A missing bottom_guide skips every other lookup and leaves id at its first value.
      $jacocoInit[7] = true;
    }
    // Every failure branch falls through the nested blocks to here, where the numeric ID is turned
    // into its resource name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    $jacocoInit[41] = true;
    // The message reads "Missing required view with ID: " followed by that name, for example the
    // divider's resource name when divider is absent.
    NullPointerException missingId = new NullPointerException("Missing required view with ID: "
        .concat(resourceName));
    $jacocoInit[42] = true;
    throw missingId;
  }

  /**
   * Supplies this class's probe array from the JaCoCo offline runtime, keyed by a class ID and the
   * class's internal name. It has 43 slots: 0 for the constructor, 1 for getRoot, 2 to 5 for
   * inflate and 6 to 42 for bind. The three parameters are ignored; the probes class passes null,
   * a field name and Object.class.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-8990105374843635365L, "com/fenvevo/designlib/circuitui/databinding/SumupMultiLineNavigationListItemBinding", 43);
  }
}
