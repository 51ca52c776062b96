/*
 * Holds the integer ids that Android data binding uses to refer to bindable names. There is one
 * constant per layout variable or observable property, numbered from 0 upward in the order listed,
 * with 52 as the highest. Generated bindings and view models pass these ids when setting variables
 * or signalling that a property changed.
 */
package com.cyrozo.ixrodex;

/**
 * A utility class that is used to map the virtual layout values
 * for use with data binding. This class is automatically generated
 * as part of the compilation process.
 */
public class BR {
  /**
   * Id 0 is the data binding library's catch-all: a change notification carrying it tells bindings
   * to re-evaluate every expression instead of only the one tied to a single name.
   */
  public static final int _all = 0;

  public static final int ag = 1;

  public static final int avatarUrl = 2;

  public static final int backBtnVisible = 3;

  /**
   * CenterPickerBuilder fills the layout variable with this name by calling
   * binding.setBuilder(this).
   */
  public static final int builder = 4;

  public static final int content = 5;

  public static final int count = 6;

  public static final int data = 7;

  public static final int description = 8;

  public static final int entities = 9;

  public static final int entity = 10;

  public static final int fields = 11;

  public static final int food = 12;

  public static final int fragment = 13;

  public static final int hasArrow = 14;

  public static final int header = 15;

  public static final int headerHeight = 16;

  public static final int icon = 17;

  public static final int id = 18;

  public static final int isCheck = 19;

  public static final int isEnable = 20;

  public static final int isHasLearnMore = 21;

  public static final int isHasSubmit = 22;

  public static final int isHideShare = 23;

  public static final int isHideToggle = 24;

  public static final int isLoading = 25;

  public static final int isPlayList = 26;

  public static final int isSelected = 27;

  public static final int isShowHeaderIcon = 28;

  public static final int isShowLabel = 29;

  public static final int item = 30;

  public static final int left = 31;

  public static final int locationLabel = 32;

  public static final int mLocalSelected = 33;

  public static final int meeting = 34;

  public static final int name = 35;

  public static final int onItemClickListener = 36;

  public static final int position = 37;

  public static final int promoImage = 38;

  public static final int regions = 39;

  public static final int right = 40;

  public static final int secondTitle = 41;

  public static final int selected = 42;

  public static final int shareUrl = 43;

  public static final int time = 44;

  public static final int title = 45;

  public static final int titlemode = 46;

  public static final int titlteVm = 47;

  public static final int type = 48;

  public static final int user = 49;

  public static final int viewmodel = 50;

  /**
   * Values follow list position, so placing a new name before this one would shift every later
   * number by one.
   */
  public static final int vm = 51;

  public static final int vo = 52;
}
