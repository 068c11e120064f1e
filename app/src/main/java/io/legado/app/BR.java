package io.legado.app;

/**
 * Ids of the data binding variables, in name order after _all; the *BindingImpl classes compare
 * these numbers in setVariable and pass them to notifyPropertyChanged.
 */
public class BR {
  /**
   * _all (0) tells notifyPropertyChanged that every variable changed. These numbers must match
   * InnerBrLookup in DataBinderMapperImpl.
   */
  public static final int _all = 0;

  public static final int awardAmountContent = 1;

  public static final int click = 2;

  public static final int isBind = 3;

  public static final int isBonus = 4;

  public static final int isPoneBind = 5;
}
