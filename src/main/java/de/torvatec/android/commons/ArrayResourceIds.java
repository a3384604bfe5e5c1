/*
 * Declares six int ID constants in pairs, each _key constant one above its partner:
 * array_cs_access is 0x7f0d0000, array_cs_access_key 0x7f0d0001.
 */
package de.torvatec.android.commons;

public final class ArrayResourceIds {
  public static final int array_cs_access_key = 0x7f0d0001;
  public static final int array_cs_location_key = 0x7f0d0003;
  public static final int array_cs_service_key = 0x7f0d0005;
  public static final int array_cs_access = 0x7f0d0000;
  public static final int array_cs_location = 0x7f0d0002;
  public static final int array_cs_service = 0x7f0d0004;
}
