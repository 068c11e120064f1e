// Replacement for AndroidAutoSize's CustomAdapt (me.jessyan.autosize.internal, not served here): the
// interface a screen implements to give its own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** True when getSizeInDp() is the design width, false when it is the design height. */
    boolean isBaseOnWidth();

    /** The design size in dp that the screen's width (or height) maps to. */
    float getSizeInDp();
}
