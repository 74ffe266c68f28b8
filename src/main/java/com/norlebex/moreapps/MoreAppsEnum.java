package com.norlebex.moreapps;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import unnamed.MoreAppsIcons;
import unnamed.MoreAppsStrings;

/**
 * Each constant is a promoted app: title, subtitle and action are string resources, the icon is a
 * drawable resource, and the last argument is the rank.
 */
public enum MoreAppsEnum
  implements Parcelable
{
  AMPERE(MoreAppsStrings.ampereTitle, MoreAppsStrings.ampereSubtitle, MoreAppsIcons.ampereIcon, MoreAppsStrings.ampereAction, 16),
  BADGE_MAKER(MoreAppsStrings.badgeMakerTitle, MoreAppsStrings.badgeMakerSubtitle, MoreAppsIcons.badgeMakerIcon, MoreAppsStrings.badgeMakerAction, 16),
  CREATURES_OF_EARTH(MoreAppsStrings.creaturesOfEarthTitle, MoreAppsStrings.creaturesOfEarthSubtitle, MoreAppsIcons.creaturesOfEarthIcon, MoreAppsStrings.creaturesOfEarthAction, 16),
  DISPLAY_TESTER(MoreAppsStrings.displayTesterTitle, MoreAppsStrings.displayTesterSubtitle, MoreAppsIcons.displayTesterIcon, MoreAppsStrings.displayTesterAction, 16),
  GHOST_TOUCH_TESTER(MoreAppsStrings.ghostTouchTesterTitle, MoreAppsStrings.ghostTouchTesterSubtitle, MoreAppsIcons.ghostTouchTesterIcon, MoreAppsStrings.ghostTouchTesterAction, 16),
  GLUE_PICS(MoreAppsStrings.gluePicsTitle, MoreAppsStrings.gluePicsSubtitle, MoreAppsIcons.gluePicsIcon, MoreAppsStrings.gluePicsAction, 16),
  INGRESS_PORTAL_CALC(MoreAppsStrings.ingressPortalCalcTitle, MoreAppsStrings.ingressPortalCalcSubtitle, MoreAppsIcons.ingressPortalCalcIcon, MoreAppsStrings.ingressPortalCalcAction, 16),
  RITAS_TALES(MoreAppsStrings.ritasTalesTitle, MoreAppsStrings.ritasTalesSubtitle, MoreAppsIcons.ritasTalesIcon, MoreAppsStrings.ritasTalesAction, 16),
  SQUARE_AVATAR(MoreAppsStrings.squareAvatarTitle, MoreAppsStrings.squareAvatarSubtitle, MoreAppsIcons.squareAvatarIcon, MoreAppsStrings.squareAvatarAction, 16);
  
  /**
   * Parcels carry only the constant's name, so the writer and the reader must agree on the set of
   * names.
   */
  public static final Parcelable.Creator<MoreAppsEnum> CREATOR = new Parcelable.Creator<MoreAppsEnum>() {
    @Override
    public final MoreAppsEnum createFromParcel(Parcel parcel)
    {
      // valueOf throws IllegalArgumentException for a name no constant has, and
      // NullPointerException if the parcel holds a null string.
      return MoreAppsEnum.valueOf(parcel.readString());
    }
    
    @Override
    public final MoreAppsEnum[] newArray(int size)
    {
      return new MoreAppsEnum[size];
    }
  };
  
  public final int actionRes;
  public final int iconRes;
  /**
   * Every constant currently has rank 16, so ranks alone do not order them.
   */
  public final int rank;
  public final int subtitleRes;
  public final int titleRes;
  
  private MoreAppsEnum(@StringRes int titleRes, @StringRes int subtitleRes, @DrawableRes int iconRes, @StringRes int actionRes, int rank)
  {
    this.titleRes = titleRes;
    this.subtitleRes = subtitleRes;
    this.iconRes = iconRes;
    this.actionRes = actionRes;
    this.rank = rank;
  }
  
  /**
   * values() returns a new array on each call, so callers may change it without affecting the
   * enum.
   */
  public static MoreAppsEnum[] getAll()
  {
    return values();
  }
  
  @Override
  public final int describeContents()
  {
    return 0;
  }
  
  public final int getActionRes()
  {
    return this.actionRes;
  }
  
  public final int getIconRes()
  {
    return this.iconRes;
  }
  
  public final int getRank()
  {
    return this.rank;
  }
  
  public final int getSubtitleRes()
  {
    return this.subtitleRes;
  }
  
  public final int getTitleRes()
  {
    return this.titleRes;
  }
  
  @Override
  public final void writeToParcel(Parcel out, int flags)
  {
    // Must stay paired with createFromParcel, which reads back this single string.
    out.writeString(name());
  }
}
