/*
 * Describes a notification as a Parcelable value and turns it into a NotificationCompat.Builder,
 * decoding and optionally tinting a large icon from a drawable resource along the way. The
 * companion prepares big-picture bitmaps: a given bitmap, or else one loaded from a content URI,
 * is scaled to a fixed height and centred on a black bitmap of fixed size. writeToParcel and
 * NotificationDataCreator must handle fields in exactly the same order. The nested OngoingData and
 * BigPictureStyleData are written inline after the top-level fields, and nullable Int fields carry
 * a 0/1 presence flag before their value.
 */
package com.norlebex.baseutils.utils.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import com.norlebex.baseutils.classes.resources.IconResource
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ColorTinter
import unnamed.ContentUriLoader
import unnamed.DisplayUtils
import unnamed.logError
import java.util.concurrent.CancellationException

/**
 * ongoingData defaults to an OngoingData whose ticker is contentTitle, so a title set without an
 * explicit ongoingData also becomes the ticker; copy() keeps an existing ongoingData rather than
 * recomputing it.
 */
data class NotificationData(
    val channelId: String,

    val notificationId: Int = 1,
    val priority: Int = NotificationCompat.PRIORITY_DEFAULT,
    val category: String = NotificationCompat.CATEGORY_STATUS,

    val pendingIntent: PendingIntent? = null,

    val contentTitle: String? = null,
    val contentText: String? = null,
    val smallIcon: IconResource,
    @get:DrawableRes val largeIconResId: Int? = null,
    @get:ColorInt val largeIconTint: Int? = null,
    @get:ColorInt val color: Int,
    val ringtoneUri: Uri? = null,
    val ongoingData: OngoingData = OngoingData(contentTitle),
    val bigPictureStyle: BigPictureStyleData = BigPictureStyleData(),
) : Parcelable {
    /**
     * Returns null when no resource id is set, when the id is 0, when decoding throws, or when
     * decodeResource cannot produce a bitmap; it decodes fresh on every call, so each caller owns
     * the returned bitmap.
     */
    fun createLargeIcon(context: Context): Bitmap? {
        val resId = largeIconResId
        return if (resId == null || resId == 0) {
            null
        } else {
            runCatching { BitmapFactory.decodeResource(context.resources, resId) }.getOrNull()
                ?.let { bitmap ->
                    val tint = largeIconTint
                    if (tint == null) {
                        bitmap
                    } else {
                        ColorTinter.tint(
                            sourceBitmap = bitmap,
                            color = tint,
                        ).also {
                            // The untinted source is recycled once tint returns, so the tinted
                            // result must not share pixels with it.
                            bitmap.recycle()
                        }
                    }
                }
        }
    }

    /**
     * Optional values are applied only when non-null, so the builder keeps its own defaults for
     * anything left unset; the large icon is decoded again on each call.
     */
    fun createNotificationBuilder(context: Context): NotificationCompat.Builder {
        val pendingIntent = pendingIntent
        return NotificationCompat.Builder(context, channelId)
            .setPriority(priority)
            .setCategory(category)
            .setColor(color)
            .apply { if (contentTitle != null) setContentTitle(contentTitle) }
            .apply { if (contentText != null) setContentText(contentText) }
            .apply { if (pendingIntent != null) setContentIntent(pendingIntent) }
            .apply {
                // When resolveIcon returns null no small icon is set, and the resulting
                // notification has no small icon.
                smallIcon.resolveIcon(context)?.let { iconCompat ->
                    setSmallIcon(iconCompat)
                }
            }
            .apply {
                val largeIcon = createLargeIcon(context)
                if (largeIcon != null) setLargeIcon(largeIcon)
            }
            .apply { if (ringtoneUri != null) setSound(ringtoneUri) }
            .apply { if (pendingIntent != null) setContentIntent(pendingIntent) }
    }

    override fun describeContents(): Int = 0
    /**
     * Each write here has a matching read in NotificationDataCreator.createFromParcel in the same
     * position, so adding or reordering a field needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelId)
        dest.writeInt(notificationId)
        dest.writeInt(priority)
        dest.writeString(category)
        dest.writeParcelable(pendingIntent, flags)
        dest.writeString(contentTitle)
        dest.writeString(contentText)
        dest.writeParcelable(smallIcon, flags)
        // Presence flag: null writes just 0, while a value such as 42 writes 1 followed by 42,
        // letting the reader tell absent from a real value.
        if (largeIconResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(largeIconResId)
        }
        if (largeIconTint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(largeIconTint)
        }
        dest.writeInt(color)
        dest.writeParcelable(ringtoneUri, flags)
        // Nested values are written inline without a class name, so the reader must call their
        // CREATORs directly, not readParcelable.
        ongoingData.writeToParcel(dest, flags)
        bigPictureStyle.writeToParcel(dest, flags)
    }

    companion object {
        /**
         * Computed once when the companion is initialised; at a density of 3 the 450 dp width is
         * 1350 px, giving a 675 px height.
         */
        private val BIG_PICTURE_WIDTH = DisplayUtils.dpToPx(450f)
        private val BIG_PICTURE_HEIGHT = BIG_PICTURE_WIDTH / 2

        /**
         * Runs on the Main dispatcher. The source is scaled to BIG_PICTURE_HEIGHT with its aspect
         * ratio kept, then drawn horizontally centred; narrower images leave black bars and wider
         * ones get a negative x and are cropped at both sides.
         */
        private suspend fun normalizeBigPicture(bitmap: Bitmap): Result<Bitmap> = withContext(Dispatchers.Main) {
            try {
                Result.success(
                    Bitmap.createBitmap(BIG_PICTURE_WIDTH, BIG_PICTURE_HEIGHT, Bitmap.Config.ARGB_8888).apply {
                        eraseColor(Color.BLACK)
                    }.also { target ->
                        val scaledBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            (BIG_PICTURE_HEIGHT.toFloat() / bitmap.height.toFloat() * bitmap.width.toFloat()).toInt(),
                            BIG_PICTURE_HEIGHT,
                            true,
                        )

                        Canvas(target).apply {
                            drawBitmap(
                                scaledBitmap,
                                (BIG_PICTURE_WIDTH.toFloat() - scaledBitmap.width.toFloat()) / 2f,
                                0f,
                                null,
                            )
                        }

                        // The scaled intermediate is freed once it has been drawn onto the target.
                        scaledBitmap.recycle()
                    }
                )
            } catch (e: TimeoutCancellationException) {
                Result.failure(e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

        /**
         * Prefers the given bitmap unless it is null or recycled; if normalising it fails, the
         * error is logged and the URI is tried. The URI load asks for the target size, logs its
         * own failures, and the loaded bitmap is normalised in turn. Returns null when both inputs
         * are absent or every step fails.
         */
        suspend fun createBigPicture(
            context: Context,
            uri: Uri?,
            bitmap: Bitmap?,
        ): Bitmap? {
            val normalized = bitmap
                ?.takeIf { !it.isRecycled }
                ?.let { source ->
                    normalizeBigPicture(source)
                        .onFailure { logError(it) }
                        .getOrNull()
                }
            if (normalized != null) return normalized
            if (uri == null) return null

            return ContentUriLoader.load(
                contentResolver = context.contentResolver,
                contentUri = uri,
                widthPx = BIG_PICTURE_WIDTH,
                heightPx = BIG_PICTURE_HEIGHT,
            )
                .onFailure { logError(it) }
                .getOrNull()
                ?.let { loadedBitmap ->
                    normalizeBigPicture(loadedBitmap)
                        .getOrNull()
                }
        }

        /**
         * Exposed as a static field so the Android Parcelable machinery can find CREATOR by
         * reflection.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationData> = NotificationDataCreator
    }

    /**
     * Holds only the ticker text, written and read as a single nullable string.
     */
    data class OngoingData(
        val ticker: String?,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(ticker)
        }

        object OngoingDataCreator : Parcelable.Creator<OngoingData> {
            override fun createFromParcel(parcel: Parcel): OngoingData = OngoingData(
                ticker = parcel.readString(),
            )

            override fun newArray(size: Int): Array<OngoingData?> = arrayOfNulls(size)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OngoingData> = OngoingDataCreator
        }
    }

    object NotificationDataCreator : Parcelable.Creator<NotificationData> {
        /**
         * Reads in the same order writeToParcel writes; the !! on channelId, category and
         * smallIcon throws NullPointerException if the parcel holds null in those positions.
         */
        override fun createFromParcel(parcel: Parcel): NotificationData = NotificationData(
            channelId = parcel.readString()!!,
            notificationId = parcel.readInt(),
            priority = parcel.readInt(),
            category = parcel.readString()!!,
            pendingIntent = parcel.readParcelable<PendingIntent>(NotificationData::class.java.classLoader),
            contentTitle = parcel.readString(),
            contentText = parcel.readString(),
            smallIcon = parcel.readParcelable<IconResource>(NotificationData::class.java.classLoader)!!,
            largeIconResId = if (parcel.readInt() == 0) {
                // A flag of 0 means absent; otherwise the next int is the value, so a stored 0 id
                // comes back as 0, which createLargeIcon also treats as no icon.
                null
            } else {
                parcel.readInt()
            },
            largeIconTint = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            },
            color = parcel.readInt(),
            ringtoneUri = parcel.readParcelable(NotificationData::class.java.classLoader),
            ongoingData = OngoingData.CREATOR.createFromParcel(parcel),
            bigPictureStyle = BigPictureStyleData.CREATOR.createFromParcel(parcel),
        )

        /**
         * Array slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<NotificationData?> = arrayOfNulls(size)
    }

    /**
     * Optional title and text for the big-picture style, both defaulting to null.
     */
    data class BigPictureStyleData(
        val title: String? = null,
        val text: String? = null,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(text)
        }

        object BigPictureStyleDataCreator : Parcelable.Creator<BigPictureStyleData> {
            /**
             * Reads title then text, matching the order in writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): BigPictureStyleData = BigPictureStyleData(
                title = parcel.readString(),
                text = parcel.readString(),
            )

            override fun newArray(size: Int): Array<BigPictureStyleData?> = arrayOfNulls(size)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BigPictureStyleData> = BigPictureStyleDataCreator
        }
    }
}
