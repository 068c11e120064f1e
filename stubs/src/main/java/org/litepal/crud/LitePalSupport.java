// Replacement for LitePal's LitePalSupport (not served here): only the members this app calls.
// Base class of the app's table models; save() stores the object through LitePalStore.
package org.litepal.crud;

import android.util.Log;

public class LitePalSupport {

    /** Row id in the model's table; 0 while the object has not been saved or loaded. */
    protected long baseObjId;

    /**
     * Inserts the object as a new row when it has no id yet, otherwise updates its row.
     * Returns false (and logs) when the database refuses the write.
     */
    public boolean save() {
        try {
            baseObjId = LitePalStore.save(this, baseObjId);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed for " + getClass().getName(), e);
            return false;
        }
    }
}
