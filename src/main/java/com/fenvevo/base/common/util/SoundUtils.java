/*
 * Plays a system sound effect through the audio service of a view's context and returns whether it
 * was requested. The two-argument form uses a volume of 0.5.
 */
package com.fenvevo.base.common.util;

import android.media.AudioManager;
import android.view.View;

public class SoundUtils {
  public static boolean playSoundEffect(View view, int soundEffect) {
    float volume = 0.5F;
    return playSoundEffect(view, soundEffect, volume);
  }
  
  public static boolean playSoundEffect(View view, int soundEffect, float volume) {
    // A zero effect id, a null view or sound effects being turned off for the view each give false
    // without touching the audio service.
    boolean canPlay = view != null && soundEffect != 0 && view.isSoundEffectsEnabled();
    if (!canPlay) {
      return false;
    } 
    AudioManager audioManager = (AudioManager)view.getContext().getSystemService("audio");
    if (audioManager == null) {
      return false;
    } 
    audioManager.playSoundEffect(soundEffect, volume);
    return true;
  }
}
