/*
 * Declares a final class with no members, so it supplies no attribute identifiers.
 */
package com.torvatec.remote.resources;

public final class AttrIds {
}
