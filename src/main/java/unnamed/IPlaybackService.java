/*
 * Declares an Android IInterface contract for a playback service. It offers getters for track
 * metadata, artwork, timing, options and playback state, plus callback registration and removal,
 * item insertion, ad hooks, and skipToNext and stop commands.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IPlaybackService extends IInterface {
   PlaybackOptions getOptions();

   String getAlbum();

   String getArtist();

   my getArtwork();

   Bundle getBundleExtras();

   float getDuration();

   NativeAdSource getExtras();

   my getIcon();

   String getMediaId();

   float getPitch();

   List getPlaybackLocation();

   PlaybackStatus getPlaybackState();

   String getQueue();

   double getRotation();

   float getScale();

   my getSessionInfo();

   String getSubtitle();

   String getTitle();

   void insertItem(my itemView, my timeline, my textInput);

   boolean onAdClicked();

   boolean onAdEvent();

   void registerCallback(my callBack);

   void removeCallback(my callBack);

   void skipToNext();

   void stop();
}
