package com.parse;

import org.json.JSONObject;

class aa implements ka {

  /**
   * A single shared instance, which holds no state.
   */
  private static final aa a = new aa();

  public static aa a() {
    return a;
  }

  /**
   * This Encoder throws when attempting to encode {@link ho} objects.
   */
  @Override
  public JSONObject a(ho object) {
    throw new IllegalArgumentException("ParseObjects not allowed here");
  }
}
