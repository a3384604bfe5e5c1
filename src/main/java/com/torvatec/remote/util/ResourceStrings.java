package com.torvatec.remote.util;

import android.content.res.Resources;

public final class ResourceStrings
{
  // Falls back to the name itself when no string resource with that name exists
  public static String getStringByName(Resources resources, String name, String packageName)
  {
    // A result of zero means no string resource with this name exists in the given package.
    int identifier = resources.getIdentifier(name, "string", packageName);
    if (identifier != 0)
      return resources.getString(identifier);
    return name;
  }
}
