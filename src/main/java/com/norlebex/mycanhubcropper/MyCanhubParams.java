/*
 * Carries the immutable crop settings from the launcher to the cropper screen as a Parcelable. The
 * settings are the source and output URIs, output format and quality, the aspect-ratio choice,
 * whether the ratio may change, and the output size limit. Changes are made by copying: copy
 * builds a new instance from all seven values, and copy$default fills in values from an existing
 * instance wherever its mask selects them. writeToParcel and MCCreator.createFromParcel must keep
 * the same field order, because the parcel identifies values only by position.
 */
package com.norlebex.mycanhubcropper;

import android.graphics.Point;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class MyCanhubParams implements Parcelable {
   /**
    * The platform and BundleCompat.getParcelable use this creator to rebuild instances from intent
    * extras and saved state.
    */
   public static final Creator<MyCanhubParams> CREATOR = new MyCanhubParams.MCCreator();
   public final Uri sourceUri;
   public final Uri outputUri;
   public final boolean doSaveAsPng;
   public final int compressQuality;
   public final AspectRatioEnum aspectRatioEnum;
   public final boolean canChangeAspectRatio;
   public final Point outputSizeInPx;

   public MyCanhubParams(Uri sourceUri, Uri outputUri, boolean doSaveAsPng, int compressQuality, AspectRatioEnum aspectRatioEnum, boolean canChangeAspectRatio, Point outputSizeInPx) {
      this.sourceUri = sourceUri;
      this.outputUri = outputUri;
      this.doSaveAsPng = doSaveAsPng;
      this.compressQuality = compressQuality;
      this.aspectRatioEnum = aspectRatioEnum;
      this.canChangeAspectRatio = canChangeAspectRatio;
      this.outputSizeInPx = outputSizeInPx;
   }

   // each set bit in mask takes the field from params instead of the argument
   public static MyCanhubParams copy$default(MyCanhubParams params, Uri sourceUri, Uri outputUri, boolean doSaveAsPng, int compressQuality, AspectRatioEnum aspectRatioEnum, boolean canChangeAspectRatio, Point outputSizeInPx, int mask, Object marker) {
      // For example, mask 111 is 1+2+4+8+32+64, so only bit 16 is clear and only aspectRatioEnum
      // is taken from its argument.
      if ((mask & 1) != 0) {
         sourceUri = params.sourceUri;
      }

      if ((mask & 2) != 0) {
         outputUri = params.outputUri;
      }

      if ((mask & 4) != 0) {
         doSaveAsPng = params.doSaveAsPng;
      }

      if ((mask & 8) != 0) {
         compressQuality = params.compressQuality;
      }

      if ((mask & 16) != 0) {
         aspectRatioEnum = params.aspectRatioEnum;
      }

      if ((mask & 32) != 0) {
         canChangeAspectRatio = params.canChangeAspectRatio;
      }

      if ((mask & 64) != 0) {
         outputSizeInPx = params.outputSizeInPx;
      }

      // Whatever the mask, the result is a new instance, and params itself is left unchanged.
      return params.copy(sourceUri, outputUri, doSaveAsPng, compressQuality, aspectRatioEnum, canChangeAspectRatio, outputSizeInPx);
   }

   public final MyCanhubParams copy(Uri sourceUri, Uri outputUri, boolean doSaveAsPng, int compressQuality, AspectRatioEnum aspectRatioEnum, boolean canChangeAspectRatio, Point outputSizeInPx) {
      return new MyCanhubParams(sourceUri, outputUri, doSaveAsPng, compressQuality, aspectRatioEnum, canChangeAspectRatio, outputSizeInPx);
   }

   public final AspectRatioEnum getAspectRatioEnum() {
      return this.aspectRatioEnum;
   }

   public final boolean getCanChangeAspectRatio() {
      return this.canChangeAspectRatio;
   }

   public final int getCompressQuality() {
      return this.compressQuality;
   }

   public final boolean getDoSaveAsPng() {
      return this.doSaveAsPng;
   }

   public final Point getOutputSizeInPx() {
      return this.outputSizeInPx;
   }

   public final Uri getOutputUri() {
      return this.outputUri;
   }

   public final Uri getSourceUri() {
      return this.sourceUri;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      // Compares all seven fields. URIs and the size use Objects.equals, so a null field matches
      // only null, and the enum is compared by identity.
      if (this == other) {
         return true;
      } else if (!(other instanceof MyCanhubParams)) {
         return false;
      } else {
         MyCanhubParams params = (MyCanhubParams)other;
         if (!Objects.equals(this.sourceUri, params.sourceUri)) {
            return false;
         } else if (!Objects.equals(this.outputUri, params.outputUri)) {
            return false;
         } else if (this.doSaveAsPng != params.doSaveAsPng) {
            return false;
         } else if (this.compressQuality != params.compressQuality) {
            return false;
         } else if (this.aspectRatioEnum != params.aspectRatioEnum) {
            return false;
         } else if (this.canChangeAspectRatio != params.canChangeAspectRatio) {
            return false;
         } else {
            return Objects.equals(this.outputSizeInPx, params.outputSizeInPx);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the seven fields in the same order as equals using the usual multiply-by-31
      // scheme, so equal instances get equal hashes.
      return (((((this.sourceUri.hashCode() * 31 + this.outputUri.hashCode()) * 31 + Boolean.hashCode(this.doSaveAsPng)) * 31 + this.compressQuality) * 31 + this.aspectRatioEnum.hashCode()) * 31
              + Boolean.hashCode(this.canChangeAspectRatio)) * 31 + this.outputSizeInPx.hashCode();
   }

   @Override
   public String toString() {
      return "MyCanhubParams(sourceUri=" + this.sourceUri + ", outputUri=" + this.outputUri + ", doSaveAsPng=" + this.doSaveAsPng + ", compressQuality=" + this.compressQuality
              + ", aspectRatioEnum=" + this.aspectRatioEnum + ", canChangeAspectRatio=" + this.canChangeAspectRatio + ", outputSizeInPx=" + this.outputSizeInPx + ")";
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(this.sourceUri, flags);
      dest.writeParcelable(this.outputUri, flags);
      // Booleans are stored as the ints 1 or 0, and the reader treats any non-zero int as true.
      dest.writeInt(this.doSaveAsPng ? 1 : 0);
      dest.writeInt(this.compressQuality);
      // The enum writes itself in place and is read back with its own CREATOR at the same
      // position.
      this.aspectRatioEnum.writeToParcel(dest, flags);
      dest.writeInt(this.canChangeAspectRatio ? 1 : 0);
      dest.writeParcelable(this.outputSizeInPx, flags);
   }

   public static final class MCCreator implements Creator<MyCanhubParams> {
      @Override
      public final MyCanhubParams createFromParcel(Parcel parcel) {
         // Reads in exactly the write order: two URIs, a flag, the quality, the ratio, a flag and
         // the size. This class's loader lets readParcelable resolve Uri and Point.
         Uri sourceUri = (Uri)parcel.readParcelable(MyCanhubParams.class.getClassLoader());
         Uri outputUri = (Uri)parcel.readParcelable(MyCanhubParams.class.getClassLoader());
         boolean doSaveAsPng;
         if (parcel.readInt() != 0) {
            doSaveAsPng = true;
         } else {
            doSaveAsPng = false;
         }

         int compressQuality = parcel.readInt();
         AspectRatioEnum aspectRatioEnum = AspectRatioEnum.CREATOR.createFromParcel(parcel);
         boolean canChangeAspectRatio;
         if (parcel.readInt() != 0) {
            canChangeAspectRatio = true;
         } else {
            canChangeAspectRatio = false;
         }

         Point outputSizeInPx = (Point)parcel.readParcelable(MyCanhubParams.class.getClassLoader());
         return new MyCanhubParams(sourceUri, outputUri, doSaveAsPng, compressQuality, aspectRatioEnum, canChangeAspectRatio, outputSizeInPx);
      }

      @Override
      public final MyCanhubParams[] newArray(int size) {
         return new MyCanhubParams[size];
      }
   }
}
