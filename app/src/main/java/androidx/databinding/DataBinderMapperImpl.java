/*
 * Turns a layout resource id and an inflated root view into the matching generated binding, and
 * maps binding tags and variable ids back to layout ids and names. getDataBinder first translates
 * the resource id through INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. It then checks
 * the root's tag against the exact string for that layout before constructing the binding.
 * getLayoutId and convertBrIdToString answer from the two nested lookup classes, whose tables are
 * filled when each class is first used.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.HashMap;

import io.legado.app.R;
import io.legado.app.databinding.FragmentMobilePhoneBindingImpl;
import io.legado.app.databinding.FragmentMobilePhoneCodeBindingImpl;
import io.legado.app.databinding.LayoutAwardTopBindingImpl;
import io.legado.app.databinding.NvFragmentUseractionBindphoneBindingImpl;

/**
 * Mapper that DataBindingUtil creates in its static initialiser. It maps the app's four data
 * binding layouts to their *BindingImpl classes; the root view of each must carry the tag
 * "layout/<name>_0" that the data binding layout processing puts there.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means the
   * layout is not one of these four.
   */
  private static final int LAYOUT_FRAGMENTMOBILEPHONE = 1;

  private static final int LAYOUT_FRAGMENTMOBILEPHONECODE = 2;

  private static final int LAYOUT_LAYOUTAWARDTOP = 3;

  private static final int LAYOUT_NVFRAGMENTUSERACTIONBINDPHONE = 4;

  /**
   * Keys are layout resource ids and values the local constants above; the capacity of 4 matches
   * the four entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_phone, LAYOUT_FRAGMENTMOBILEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_phone_code, LAYOUT_FRAGMENTMOBILEPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_award_top, LAYOUT_LAYOUTAWARDTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nv_fragment_useraction_bindphone, LAYOUT_NVFRAGMENTUSERACTIONBINDPHONE);
  }

  DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id missing from the table gives 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag means the view was not inflated from a data binding layout; that case is
      // reported apart from a wrong tag.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTMOBILEPHONE: {
          // Only the exact _0 tag is accepted. Any other value, such as a tag set by app code,
          // falls through to the IllegalArgumentException.
          if ("layout/fragment_mobile_phone_0".equals(tag)) {
            return new FragmentMobilePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobile_phone is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMOBILEPHONECODE: {
          if ("layout/fragment_mobile_phone_code_0".equals(tag)) {
            return new FragmentMobilePhoneCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobile_phone_code is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTAWARDTOP: {
          if ("layout/layout_award_top_0".equals(tag)) {
            return new LayoutAwardTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_award_top is invalid. Received: " + tag);
        }
        case LAYOUT_NVFRAGMENTUSERACTIONBINDPHONE: {
          if ("layout/nv_fragment_useraction_bindphone_0".equals(tag)) {
            return new NvFragmentUseractionBindphoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nv_fragment_useraction_bindphone is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Only merge-rooted layouts bind several root views; none of the app's layouts is one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown tag, which is mapped to 0 rather than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 5.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Each key equals the BR constant of the same name, so this table must stay in step with BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "awardAmountContent");
      sKeys.put(2, "click");
      sKeys.put(3, "isBind");
      sKeys.put(4, "isBonus");
      sKeys.put(5, "isPoneBind");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string; each key must match a
     * tag tested in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_mobile_phone_0", R.layout.fragment_mobile_phone);
      sKeys.put("layout/fragment_mobile_phone_code_0", R.layout.fragment_mobile_phone_code);
      sKeys.put("layout/layout_award_top_0", R.layout.layout_award_top);
      sKeys.put("layout/nv_fragment_useraction_bindphone_0", R.layout.nv_fragment_useraction_bindphone);
    }
  }
}
