/*
 * Defines nine fixed entries, each holding string resource ids for a title, a subtitle and an
 * action label, a drawable id for an icon, and an integer rank, which is 16 for all of them. The
 * entries cross Parcel boundaries by name: writeToParcel writes name() and CREATOR reads it back
 * with valueOf. A renamed constant can therefore no longer be read from a parcel written under the
 * old name.
 */
package com.norlebex.moreapps;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.melviria.badgemaker.R;

public enum MoreAppsEnum
  implements Parcelable
{
  AMPERE(R.string.ampereTitle, R.string.ampereSubtitle, R.drawable.ic_more_ampere, R.string.ampereAction, 16),
  BADGE_MAKER(R.string.badgeMakerTitle, R.string.badgeMakerSubtitle, R.drawable.ic_more_badge_maker, R.string.badgeMakerAction, 16),
  CREATURES_OF_EARTH(R.string.creaturesOfEarthTitle, R.string.creaturesOfEarthSubtitle, R.drawable.ic_more_creatures_of_earth, R.string.creaturesOfEarthAction, 16),
  DISPLAY_TESTER(R.string.displayTesterTitle, R.string.displayTesterSubtitle, R.drawable.ic_more_display_tester, R.string.displayTesterAction, 16),
  GHOST_TOUCH_TESTER(R.string.ghostTouchTesterTitle, R.string.ghostTouchTesterSubtitle, R.drawable.ic_more_ghost_touch_tester, R.string.ghostTouchTesterAction, 16),
  GLUE_PICS(R.string.gluePicsTitle, R.string.gluePicsSubtitle, R.drawable.ic_more_glue_pics, R.string.gluePicsAction, 16),
  INGRESS_PORTAL_CALC(R.string.ingressPortalCalcTitle, R.string.ingressPortalCalcSubtitle, R.drawable.ic_more_ingress_portal_calc, R.string.ingressPortalCalcAction, 16),
  RITAS_TALES(R.string.ritasTalesTitle, R.string.ritasTalesSubtitle, R.drawable.ic_more_ritas_tales, R.string.ritasTalesAction, 16),
  SQUARE_AVATAR(R.string.squareAvatarTitle, R.string.squareAvatarSubtitle, R.drawable.ic_more_square_avatar, R.string.squareAvatarAction, 16);
  
  public static final Parcelable.Creator<MoreAppsEnum> CREATOR = new Parcelable.Creator<MoreAppsEnum>() {
    @Override
    public final MoreAppsEnum createFromParcel(Parcel parcel)
    {
      // valueOf throws IllegalArgumentException for a name that matches no constant, and
      // NullPointerException when the parcel yields null.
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
  
  public static MoreAppsEnum[] getAll()
  {
    // values() returns a fresh copy on each call, so callers may sort or change the array without
    // affecting the enum.
    return values();
  }
  
  @Override
  public final int describeContents()
  {
    // This is zero because only a string is written, with no file descriptors.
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
    // Only the name is written, so the resource ids and rank are never parcelled; the reading side
    // takes them from the constant it looks up.
    out.writeString(name());
  }
}
