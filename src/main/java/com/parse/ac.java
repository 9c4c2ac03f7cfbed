/*
 * Collects notification fields through chained setters that each return this, then hands the
 * builder to ab.a to produce the Notification. Icon, timestamp, flags, defaults, delete intent and
 * ticker go straight into h; title, text, content intent, number, large icon and style stay in
 * fields. Title, text and ticker are cut to 5120 characters.
 */
package com.parse;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Helper class that builds notifications.
 */
public class ac {
  Context a;
  Notification h;
  PendingIntent d; // content intent
  CharSequence b; // content title
  CharSequence c; // content text
  int f; // number
  Bitmap e; // large icon
  ae g; // style

  @SuppressWarnings("deprecation")
  public ac(Context context) {
    this.a = context;

    // Default notification fields
    h = new Notification();
    h.when = System.currentTimeMillis();
    h.audioStreamType = Notification.STREAM_DEFAULT;
    f = 0;
  }

  public ac a(int icon) {
    h.icon = icon;
    return this;
  }

  public ac a(CharSequence contentTitle) {
    this.b = d(contentTitle);
    return this;
  }

  public ac b(CharSequence contentText) {
    this.c = d(contentText);
    return this;
  }

  public ac a(PendingIntent intent) {
    d = intent;
    return this;
  }
  public ac b(PendingIntent intent) {
    h.deleteIntent = intent;
    return this;
  }

  public ac c(CharSequence tickerText) {
    this.h.tickerText = d(tickerText);
    return this;
  }

  public ac a(Bitmap icon) {
    e = icon;
    return this;
  }

  public ac a(boolean autoCancel) {
    a(Notification.FLAG_AUTO_CANCEL, autoCancel);
    return this;
  }

  public ac b(int defaults) {
    h.defaults = defaults;
    // Enabling DEFAULT_LIGHTS also sets FLAG_SHOW_LIGHTS, and a later call without it leaves that
    // flag set.
    if ((defaults & Notification.DEFAULT_LIGHTS) != 0)
      h.flags |= Notification.FLAG_SHOW_LIGHTS;
    return this;
  }

  private void a(int mask, boolean value) {
    if (value) {
      h.flags |= mask;
    } else {
      h.flags &= ~mask;
    }
  }

  public ac a(ae style) {
    // A style is attached only when it is a different instance, and it is linked back to this
    // builder through g.a(this).
    if (this.g != style) {
      this.g = style;

      if (this.g != null) {
        this.g.a(this);
      }
    }
    return this;
  }

  public Notification a() {
    return ab.a.a(this);
  }

  /**
   * Null passes through unchanged; a 6000-character text comes back as its first 5120 characters.
   */
  protected static CharSequence d(CharSequence text) {
    final int NOTIFY_TEXT_MAX_LENGTH = 5 * 1024; // 5 KiB
    return text != null && text.length() > NOTIFY_TEXT_MAX_LENGTH ? text.subSequence(0, NOTIFY_TEXT_MAX_LENGTH) : text;
  }
}
