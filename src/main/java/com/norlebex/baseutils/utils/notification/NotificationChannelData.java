/*
 * Holds the settings of one notification channel as an immutable value that can travel through a
 * Parcel and be turned into a NotificationChannelCompat.Builder. Only the id and name are
 * required; the mask constructor fills the rest with the default importance and false or null.
 * equals, hashCode and toString cover all nine fields. writeToParcel and ChannelDataCreator share
 * one field order, so a round trip restores each field in place.
 */
package com.norlebex.baseutils.utils.notification;

import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationChannelCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@RequiresApi(24)
public final class NotificationChannelData implements Parcelable {
    /**
     * Parcel looks up this public static field by the name CREATOR when reading the object back.
     */
    public static final Parcelable.Creator<NotificationChannelData> CREATOR = new ChannelDataCreator();

    public final String channelId;
    public final CharSequence channelName;
    public final boolean lightsEnabled;
    public final String description;
    public final boolean vibrationEnabled;
    public final int importance;
    public final boolean showBadge;
    public final AudioAttributes audioAttributes;
    public final Uri sound;

    @Override
    public final int describeContents() {
        // No field holds a file descriptor, so there are no special contents to report.
        return 0;
    }

    public NotificationChannelData(String channelId, CharSequence channelName, int importance, String description, boolean lightsEnabled, boolean vibrationEnabled, boolean showBadge, Uri sound, AudioAttributes audioAttributes) {
        // Only the id and name are checked; description, sound and audioAttributes may be null and
        // are passed to the builder as they are.
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        this.channelId = channelId;
        this.channelName = channelName;
        this.importance = importance;
        this.description = description;
        this.lightsEnabled = lightsEnabled;
        this.vibrationEnabled = vibrationEnabled;
        this.showBadge = showBadge;
        this.sound = sound;
        this.audioAttributes = audioAttributes;
    }

    // Default-argument constructor: each set bit in the mask replaces the matching value with its default.
    public NotificationChannelData(String channelId, CharSequence channelName, int importance, String description, boolean lightsEnabled, boolean vibrationEnabled, boolean showBadge, Uri sound, AudioAttributes audioAttributes, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1 and 2 are channelId and channelName, which have no defaults, so defaults start at
        // bit 4. Importance defaults to NotificationManager.IMPORTANCE_DEFAULT; the other fields
        // default to false or null. For example, mask 12 (4 + 8) gives the default importance and
        // no description.
        this(channelId, channelName, (mask & 4) != 0 ? NotificationManager.IMPORTANCE_DEFAULT : importance, (mask & 8) != 0 ? null : description, (mask & 16) != 0 ? false : lightsEnabled, (mask & 32) != 0 ? false : vibrationEnabled, (mask & 64) != 0 ? false : showBadge, (mask & 128) != 0 ? null : sound, (mask & 256) != 0 ? null : audioAttributes);
    }

    /**
     * Returns the builder rather than a built channel, so callers can still adjust it before
     * building and registering it. Importance is given to the Builder constructor, and the other
     * fields go through setters.
     */
    public final NotificationChannelCompat.Builder buildChannel() {
        NotificationChannelCompat.Builder builder = new NotificationChannelCompat.Builder(this.channelId, this.importance)
                .setName(this.channelName)
                .setDescription(this.description)
                .setLightsEnabled(this.lightsEnabled)
                .setVibrationEnabled(this.vibrationEnabled)
                .setShowBadge(this.showBadge)
                .setSound(this.sound, this.audioAttributes);
        Intrinsics.checkNotNullExpressionValue(builder, "setSound(...)");
        return builder;
    }

    @Override
    public String toString() {
        // The three boolean labels read doEnableLights, doEnableVibration and doShowBadge rather
        // than the field names, so text parsed from this output uses those keys.
        return "NotificationChannelData(channelId=" + this.channelId + ", channelName=" + ((Object) this.channelName) + ", importance=" + this.importance + ", description=" + this.description + ", doEnableLights=" + this.lightsEnabled + ", doEnableVibration=" + this.vibrationEnabled + ", doShowBadge=" + this.showBadge + ", sound=" + this.sound + ", audioAttributes=" + this.audioAttributes + ')';
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order as h = h * 31 + fieldHash, using 0 for a null
        // description, sound or audioAttributes and letting int overflow wrap. For example, id
        // hash 1, name hash 2 and importance 3 give (1 * 31 + 2) * 31 + 3 = 1026 before the
        // description is folded in.
        int result = ((((((this.channelId.hashCode() * 31) + this.channelName.hashCode()) * 31) + this.importance) * 31) + (this.description == null ? 0 : this.description.hashCode())) * 31;
        return ((((((((result + Boolean.hashCode(this.lightsEnabled)) * 31) + Boolean.hashCode(this.vibrationEnabled)) * 31) + Boolean.hashCode(this.showBadge)) * 31) + (this.sound == null ? 0 : this.sound.hashCode())) * 31) + (this.audioAttributes != null ? this.audioAttributes.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationChannelData)) {
            return false;
        }
        NotificationChannelData notificationChannelData = (NotificationChannelData) obj;
        if (!Intrinsics.areEqual(this.channelId, notificationChannelData.channelId)) {
            return false;
        }
        // channelName is compared with its own equals, so a plain String and a styled CharSequence
        // with the same text can be unequal.
        if (!Intrinsics.areEqual(this.channelName, notificationChannelData.channelName)) {
            return false;
        }
        if (this.importance != notificationChannelData.importance) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, notificationChannelData.description)) {
            return false;
        }
        if (this.lightsEnabled != notificationChannelData.lightsEnabled) {
            return false;
        }
        if (this.vibrationEnabled != notificationChannelData.vibrationEnabled) {
            return false;
        }
        if (this.showBadge != notificationChannelData.showBadge) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sound, notificationChannelData.sound)) {
            return false;
        }
        return Intrinsics.areEqual(this.audioAttributes, notificationChannelData.audioAttributes);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.channelId);
        // TextUtils.writeToParcel keeps the name's supported spans, which CHAR_SEQUENCE_CREATOR
        // restores on read; writeString would only handle a String.
        TextUtils.writeToParcel(this.channelName, dest, flags);
        dest.writeInt(this.importance);
        dest.writeString(this.description);
        // Booleans go out as 1 or 0 and are read back as != 0.
        dest.writeInt(this.lightsEnabled ? 1 : 0);
        dest.writeInt(this.vibrationEnabled ? 1 : 0);
        dest.writeInt(this.showBadge ? 1 : 0);
        // writeParcelable also records null, so a missing sound or audioAttributes reads back as
        // null.
        dest.writeParcelable(this.sound, flags);
        dest.writeParcelable(this.audioAttributes, flags);
    }

    public static final class ChannelDataCreator implements Parcelable.Creator<NotificationChannelData> {
        @Override // android.os.Parcelable.Creator
        public final NotificationChannelData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must follow writeToParcel exactly: id, name, importance, description, the
            // three booleans, sound, then audioAttributes. Any change to one order without the
            // other shifts every later read.
            return new NotificationChannelData(parcel.readString(), (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, (Uri) parcel.readParcelable(NotificationChannelData.class.getClassLoader()), (AudioAttributes) parcel.readParcelable(NotificationChannelData.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final NotificationChannelData[] newArray(int i) {
            // Array slots start null and are filled when an array of these objects is read from a
            // Parcel.
            return new NotificationChannelData[i];
        }
    }
}
